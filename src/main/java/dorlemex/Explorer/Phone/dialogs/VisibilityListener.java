/*
 * Shows the file picker's Open button when the explorer's navigation flag is true and hides it
 * when false; while it is hidden, single taps open files.
 */
package dorlemex.Explorer.Phone.dialogs;

import android.view.View;

import dorlemex.callbacks.FlagListener;

class VisibilityListener implements FlagListener {
	final FilePickerDialog dialog;

	VisibilityListener(FilePickerDialog filePickerDialog) {
		dialog = filePickerDialog;
	}

	@Override
	public void onFlag(boolean value) {
		if (!value) {
			dialog.okButton.setVisibility(View.GONE);
		}
		else {
			dialog.okButton.setVisibility(View.VISIBLE);
		}
	}
}
