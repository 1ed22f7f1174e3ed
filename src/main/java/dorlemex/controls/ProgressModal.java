package dorlemex.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The busy overlay of an explorer: a spinner, a message and an optional button over the pane,
 * taking every touch while it shows. Hidden until show is called.
 */
public class ProgressModal extends LinearLayout {

	final TextView messageView;
	final Button optionButton;

	public ProgressModal(Context context) {
		this(context, null);
	}

	public ProgressModal(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setBackgroundColor(0xaa000000);
		setClickable(true);
		addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		messageView = new TextView(context);
		messageView.setTextColor(0xffffffff);
		messageView.setGravity(Gravity.CENTER);
		addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		optionButton = new Button(context);
		addView(optionButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setVisibility(GONE);
	}

	/** Shows the message, and a button with buttonText and listener when buttonText is given. */
	public void show(String message, String buttonText, View.OnClickListener listener) {
		messageView.setText(message);
		if (buttonText != null) {
			optionButton.setText(buttonText);
			optionButton.setOnClickListener(listener);
			optionButton.setVisibility(VISIBLE);
		} else {
			optionButton.setOnClickListener(null);
			optionButton.setVisibility(GONE);
		}
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}

	public void dismiss() {
		hide();
	}

	public boolean isShowing() {
		return getVisibility() == VISIBLE;
	}

	public boolean isActive() {
		return isShowing();
	}
}
