/*
 * Untitled progress dialog with an animated icon, a replaceable message and one option button
 * whose text and click handler callers supply and can swap. It also holds a growing list of status
 * lines, each marked with an error, success or info icon.
 */
package dorlemex.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorlemex.helpers.UiHelper;
import dorlemex.resources.DialogResources;
import dorlemex.resources.DrawableIds;
import dorlemex.resources.LayoutResources;
import dorlemex.resources.ViewIds;

public final class ProgressDialog extends BaseDialog {
	
	TextView messageView;
	Button optionButton;
	LinearLayout textContainer;
	
	public ProgressDialog(Context context, String message, View.OnClickListener listener, String optionText) {
		
		super(context, DialogResources.DialogBlack_NoTitle);
		
		setContentView(LayoutResources.bc_progress_dialog);
		
		ImageView icon = (ImageView)this.findViewById(ViewIds.progress_dialog_iv);
		
		// The icon's background must be an AnimationDrawable for this cast; starting it here makes
		// it animate from the moment the dialog is built.
		AnimationDrawable anim = (AnimationDrawable)icon.getBackground();
		
		anim.start();
		
		optionButton = (Button)this.findViewById(ViewIds.progress_dialog_option_btn);
		optionButton.setText(optionText);
		optionButton.setOnClickListener(listener);
		
		messageView = (TextView)this.findViewById(ViewIds.progress_dialog_tv);
		messageView.setText(message);
		
		textContainer = (LinearLayout)this.findViewById(ViewIds.progress_dialog_textContainer_ll);
				
	}
	
	/**
	 * Lines are appended to textContainer in call order. Levels outside 0 to 2 leave icon at 0,
	 * which Android treats as no drawable, so such a line shows text only.
	 */
	public void addLine(int level /* 0 = error, 1 = success, 2 = info */, String text) {
		
		int icon = 0;
		
		if (level == 2) {
			icon = DrawableIds.info_16_16;
		}
		else if (level == 1) {
			icon = DrawableIds.success1_16_16;
		}
		else if (level == 0) {
			icon = DrawableIds.error_16_16;
		}
		
		TextView textView = new TextView(this.getContext());
		
		textView.setText(text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
		textView.setTextColor(Color.LTGRAY);
		// Each line is wrapped to its own size, in 12sp light grey text with 5dp between icon and
		// text.
		textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
		textView.setCompoundDrawablePadding(UiHelper.dpToPx(5));
		textContainer.addView(textView);
	}
	
	public void setMessage(String message) {
		
		this.messageView.setText(message);
	}
	
	public void setOptionClickListener(View.OnClickListener listener) {
		
		this.optionButton.setOnClickListener(listener);
	}
	
	public void setOptionText(String text) {
		
		this.optionButton.setText(text);
	}
	

}
