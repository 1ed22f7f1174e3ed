package dorlemex.controls;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

import dorlemex.compat.CompatFacade;

public class BCEditText extends EditText {
	
	public BCEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Selection ends can come in either order; the text between them is returned, empty when both
	 * are equal.
	 */
	public CharSequence getSelectedText(){
		return getSelectionEnd() > getSelectionStart() 
				? getText().subSequence(getSelectionStart(), getSelectionEnd())
				: getText().subSequence(getSelectionEnd(), getSelectionStart());
	}
	
	public void cutSelection() {
		if (!canCut()) return;
		CharSequence text = getSelectedText();
		if (TextUtils.isEmpty(text)) return;
		CompatFacade.createClipboard(this.getContext()).setText(text);
	}
	
	public void pasteClipboard(){
		if (!canPaste()) return;
		CharSequence text = CompatFacade.createClipboard(this.getContext()).getText();
		if (TextUtils.isEmpty(text)) return;
		// Replaces the selected range, or inserts at the cursor when nothing is selected.
		final int min = Math.min(getSelectionStart(), getSelectionEnd());
		final int max = Math.max(getSelectionStart(), getSelectionEnd());
		getText().replace(min, max, text, 0, text.length());
		// Collapses the selection to one cursor at its larger end once the replace is done.
		final int newCur = Math.max(getSelectionStart(), getSelectionEnd());
		setSelection(newCur, newCur);
	}
	
	private boolean isPasswordField(){
		TransformationMethod m = getTransformationMethod();
		return m instanceof PasswordTransformationMethod;
	}
	
	/**
	 * Password fields never give their text to the clipboard.
	 */
	private boolean canCut() {
		return !isPasswordField() && getText().length() > 0 && hasSelection();
	}

	/**
	 * Pasting needs an editable buffer, a key listener, a valid cursor and text on the clipboard.
	 */
	private boolean canPaste() {
		return (getText() instanceof Editable
				&& getKeyListener() != null &&
				getSelectionStart() >= 0 && getSelectionEnd() >= 0
				&& !CompatFacade.createClipboard(this.getContext()).isEmpty()
				);
	}
}
