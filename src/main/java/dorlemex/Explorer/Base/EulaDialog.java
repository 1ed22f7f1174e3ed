/*
 * Full-screen, cancelable license dialog. The constructor inflates the layout, puts a fixed
 * heading plus the given title in the title view and the contents in the body, and wires the
 * accept button to DismissClickListener and the decline button to DialogCancelListener.
 * setListener stores an ActionCallback in a package-visible field.
 */
package dorlemex.Explorer.Base;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import dorlemex.helpers.UiHelper;

public final class EulaDialog extends Dialog {
	ActionCallback listener = null;
	
	public EulaDialog(Context context, String title, String contents) {
		super(context, android.R.style.Theme_Black_NoTitleBar);
		UiHelper.applyFullscreenToDialog(this, context);
		
		setCancelable(true);
		
		setContentView(LayoutIds.exp_eula_dialog);
				
		TextView tv = (TextView)findViewById(ViewIds.eula_title_tv);
		// Locale.US keeps the heading's formatting the same whatever the device locale.
		tv.setText(String.format(Locale.US, "END-USER LICENSE AGREEMENT\n%s", title));
		
		tv = (TextView)findViewById(ViewIds.eula_text_tv);
		tv.setText(contents);
		
		Button button = (Button)findViewById(ViewIds.eula_accept_btn);
		button.setOnClickListener(new DismissClickListener(this));
		
		Button cancelButton = (Button)findViewById(ViewIds.eula_decline_btn);
		cancelButton.setOnClickListener(new DialogCancelListener(this));
				
		// Below API level 14 both buttons are re-added to their container, accept first and
		// decline second; any exception while doing so is logged rather than thrown.
		if(Build.VERSION.SDK_INT < 14) {
			LinearLayout container = (LinearLayout)findViewById(ViewIds.eula_button_container_l);
			try {
				container.removeAllViews();
				container.addView(button);
				container.addView(cancelButton);
			}
			catch(Exception e) {
				UiHelper.logException(e);
			}
		}
	}

	public void setListener(ActionCallback listener) {
		this.listener = listener;
	}
}
