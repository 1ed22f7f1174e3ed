package dorlemex.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the dialog's counter showing how many characters may still be typed.
 */
class CharsLeftWatcher implements TextWatcher {

	final MessageDialog dialog;

	CharsLeftWatcher(MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		dialog.charCountView.setText(String.valueOf(dialog.maxLength - s.length()));
	}
}
