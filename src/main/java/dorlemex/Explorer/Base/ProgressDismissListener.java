/*
 * Dialog click handler that cancels the progress dialog's notification, stops its countdown and
 * then calls dispatchDialogShown, in that order.
 */
package dorlemex.Explorer.Base;

import android.content.DialogInterface;

import dorlemex.callbacks.DialogClickListener;

class ProgressDismissListener implements DialogClickListener {
	final TransferProgress dialog;
	ProgressDismissListener(TransferProgress dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDialogClick(DialogInterface dialogInterface) {
		dialog.cancelNotification();
		dialog.stopCountDown();
		dialog.dispatchDialogShown();
	}
}
