/*
 * Cancel listener for the licence dialog that WifiConnectRunnable builds; it reaches the activity
 * through that runnable and calls finishActivity(false).
 */
package dorlemex.Explorer.Base;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {

    final WifiConnectRunnable task;

    CancelListener(WifiConnectRunnable task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Declining the licence agreement closes the activity.
        this.task.explorer.finishActivity(false);
    }

}
