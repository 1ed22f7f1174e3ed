/*
 * Message dialog built on one layout: title, message, optional text input with copy and paste
 * buttons, character counter, do-not-show-again box and buttons added at run time. Views are
 * exposed as fields so callers and the package's listeners reach them directly. The input stays
 * hidden until setInput or setInputVisible shows its controls. With autoFocus, onStart focuses it
 * and opens the keyboard.
 */
package dorlemex.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.UiHelper;
import dorlemex.controls.BCEditText;
import dorlemex.resources.DialogResources;
import dorlemex.resources.LayoutResources;
import dorlemex.resources.ViewIds;

import java.util.HashMap;

public final class MessageDialog extends BaseDialog {

	public LinearLayout infoContainer;
	public TextView messageView;
	public BCEditText inputField;
	public LinearLayout inputControls;
	private LinearLayout buttonsContainer;
	public CheckBox doNotShowAgain;

	boolean autoFocus = false;

	TextView charCountView;

	public static LinearLayout.LayoutParams createLayoutParams(int width, int height) {
		return new LinearLayout.LayoutParams(width, height);
	}

	/**
	 * Keeps the title visible.
	 */
	public MessageDialog(CharSequence title, Context context, boolean autoFocus) {
		this(title, context, false, autoFocus);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (autoFocus) {
			inputField.requestFocus();
			UiHelper.showKeyboard(inputField);
		}
	}

	public MessageDialog(CharSequence title, Context context, boolean noTitle, boolean autofocus) {
		super(context, DialogResources.DialogBlack);

		if (noTitle) {
			hideTitle();
		}

		autoFocus = autofocus;

		setContentView(LayoutResources.custom_alert);

		setTitle(title);

		infoContainer = (LinearLayout) this.findViewById(ViewIds.alert_InfoContainer_ll);
		messageView = (TextView) this.findViewById(ViewIds.alert_textView1);
		inputField = (BCEditText) this.findViewById(ViewIds.alert_editText1);
		inputControls = (LinearLayout) this.findViewById(ViewIds.alert_editTextControls_ll);
		buttonsContainer = (LinearLayout) this.findViewById(ViewIds.alert_buttonsContainer);

		doNotShowAgain = (CheckBox) this.findViewById(ViewIds.alert_doNotShowAgain_cb);
		this.charCountView = (TextView) this.findViewById(ViewIds.alert_characterLeft_tv);

		View btnCopy = findViewById(ViewIds.alert_copy_ib);
		btnCopy.setOnClickListener(new CopyClickListener(this));

		View btnPaste = findViewById(ViewIds.alert_paste_ib);
		btnPaste.setOnClickListener(new PasteClickListener(this));
	}

	public String getInputText() {
		return this.inputField.getText().toString();
	}

	/**
	 * If start plus length passes the text's end, the error is reported and the selection stops at
	 * the end: 10 characters, start 4, length 10 selects 4 to 10.
	 */
	public void selectRange(int start, int length) {
		int end = start + length;
		int maxLen = this.inputField.getText().length();
		if (end > maxLen) {
			CrashReporter.reportErrorOnce("Not suppose to happen, check code", "cadsss993", false);
		} else {
			maxLen = end;
		}

		this.inputField.setSelection(start, maxLen);
	}

	public void setInputVisible(boolean visible) {
		if (visible) {
			inputControls.setVisibility(LinearLayout.VISIBLE);
		} else {
			inputControls.setVisibility(LinearLayout.GONE);
		}
	}

	public void setInput(String text) {
		inputField.setVisibility(BCEditText.VISIBLE);
		setInputVisible(true);
		inputField.setText(text);
	}

	final TextWatcher lengthWatcher = new CharsLeftWatcher(this);

	/**
	 * Last limit passed to setMaxLength; Integer.MAX_VALUE until then.
	 */
	int maxLength = Integer.MAX_VALUE;


	/**
	 * Keyed by filter class, so a new length limit replaces the old one.
	 */
	HashMap filters = new HashMap();

	/**
	 * A negative length removes the limit, counter and watcher; otherwise the counter shows and
	 * the filter and watcher are installed. Each call then resets the field's filters from the
	 * map.
	 */
	public void setMaxLength(int len) {
		maxLength = len;

		if(len < 0){
			charCountView.setVisibility(View.GONE);
			filters.remove(InputFilter.LengthFilter.class);
			inputField.removeTextChangedListener(lengthWatcher);
		}
		else{
			charCountView.setVisibility(View.VISIBLE);

			filters.put(InputFilter.LengthFilter.class, new InputFilter.LengthFilter(len));

			// Text watcher:
			inputField.addTextChangedListener(lengthWatcher);
		}
		inputField.setFilters((InputFilter[]) filters.values().toArray(new InputFilter[0]));

	}

	public void setMessage(String msg) {
		setMessage(msg, false);
	}

	/**
	 * null hides the message view; linkify installs LinkMovementMethod, unless already set, so
	 * links can be tapped.
	 */
	public void setMessage(CharSequence msg, boolean linkify) {
		if (msg == null) {
			messageView.setVisibility(TextView.GONE);
		} else {
			messageView.setText(msg);
		}

		if (linkify) {
			MovementMethod m = messageView.getMovementMethod();
			if ((m == null) || !(m instanceof LinkMovementMethod)) {
				messageView.setMovementMethod(LinkMovementMethod.getInstance());
			}
		}
	}

	public void addButton(String text, View.OnClickListener listener) {
		final Button b = new Button(this.getContext());
		b.setText(text);
		if (listener != null) {
			b.setOnClickListener(listener);
		}
		// Wrap-content width with weight 1 shares the row's spare space evenly among buttons.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2, 1.0F);
		buttonsContainer.addView(b, params);
	}
}
