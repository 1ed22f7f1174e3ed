/*
 * Cancel button handler for ConnectTask2 that disables itself, shows a cancelling label, closes
 * the fragment's connection and then cancels the task with interruption.
 */
package dorlemex.Explorer.Server;

import android.view.View;
import android.widget.Button;

import dorlemex.helpers.Logger;

class CancelClickListener implements View.OnClickListener {
    final ConnectTask2 task;

    CancelClickListener(ConnectTask2 task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        v.setEnabled(false);
        ((Button) v).setText("Cancelling...");
        Logger.logError("Cancel clicked");
        // The connection is closed before the task is cancelled, and the disabled button blocks a
        // second tap from repeating this.
        this.task.fragment.connection.close();
        this.task.cancel(true);
    }
}
