/*
 * Copy button handler: calls cutSelection on the dialog's input field, then shows a short toast.
 */
package dorlemex.dialog;

import android.view.View;

import dorlemex.helpers.UiHelper;

class CopyClickListener implements View.OnClickListener {
	final MessageDialog dialog;

	CopyClickListener(MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.inputField.cutSelection();
		UiHelper.makeShortToast("Copied");
	}
}
