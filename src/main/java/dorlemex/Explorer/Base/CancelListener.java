package dorlemex.Explorer.Base;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {

    final WifiConnectRunnable task;

    CancelListener(WifiConnectRunnable task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the EULA dialog ends the connect attempt.
        this.task.explorer.onConnectCancelled();
    }

}
