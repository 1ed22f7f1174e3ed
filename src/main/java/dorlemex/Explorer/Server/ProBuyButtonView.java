/*
 * Frame layout holding one image button for buying Pro, placed at the bottom centre. Both
 * constructors build the button right away. The show, hide, start and stop hooks do nothing, so
 * destroy in effect only removes the child views.
 */
package dorlemex.Explorer.Server;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import dorlemex.helpers.CrashReporter;
import app.GaltaVia.ExplorerKey;
import app.GaltaVia.R;

public final class ProBuyButtonView extends FrameLayout {
	public ProBuyButtonView(Context ctx) {
		this(ctx, null);
	}

	public ProBuyButtonView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);

		initButton();
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	void initButton() {
		Context ctx = getContext();
		try {
			buyButton = new ImageButton(ctx);
			buyButton.setBackgroundResource(R.drawable.buyproad);
			// The click listener is given this view. The activity field stays null until
			// setActivity is called.
			buyButton.setOnClickListener(new AppStartClickListener(this));

			// WRAP_CONTENT in both directions lets the button keep the size of its background
			// drawable inside the frame.
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			buyButton.setLayoutParams(params);

			addView(buyButton);
		} catch (Exception ex) {
			CrashReporter.reportExceptionOnce(ex, ExplorerKey.getKey(), true);
		}
	}

	public void onShow() {
	}

	public void onHide() {
	}

	public void onStop() {
	}

	public void onStart() {
	}

	public void destroy() {
		onStop();
		removeAllViews();
	}

	Activity activity;
	ImageButton buyButton;
	boolean visible = true;
	boolean loaded = false;
}
