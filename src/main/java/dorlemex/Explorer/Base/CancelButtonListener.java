/*
 * Cancel button of a transfer progress dialog. In reverse-order mode it calls cancelTask(true).
 * Otherwise, while the transfer is unfinished, it calls cancel(false), disables the button and
 * starts the host's countdown. After the transfer has finished it dismisses the dialog.
 */
package dorlemex.Explorer.Base;

import android.view.View;

import dorlemex.helpers.CompatAsyncTask;

class CancelButtonListener implements View.OnClickListener {

    private final CompatAsyncTask task;
    final TransferProgress host;

    CancelButtonListener(TransferProgress transferProgress, CompatAsyncTask task) {
        this.host = transferProgress;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        if (this.host.reverseOrder) {
            this.task.cancelTask(true);
        } else {
            if (!this.host.finished) {
                this.task.cancel(false);
                this.host.cancelButton.setEnabled(false);
                this.host.startCountDown();
            } else {
                this.host.dialog.dismiss();
            }
        }
    }

}
