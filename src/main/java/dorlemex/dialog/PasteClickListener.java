/*
 * Paste button handler: calls pasteClipboard on the dialog's input field.
 */
package dorlemex.dialog;

import android.view.View;

class PasteClickListener implements View.OnClickListener {
	final MessageDialog dialog;

	PasteClickListener(MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.inputField.pasteClipboard();
	}
}
