/*
 * Click handler that asks its ProgressTask to cancel, passing false to cancelTask.
 */
package dorlemex.appdata;

import android.view.View;

class CancelClickListener implements View.OnClickListener
    {
        final ProgressTask task;

        CancelClickListener(ProgressTask progressTask) {
            task=progressTask;
        }

        @Override
        public void onClick(View v) {
            task.cancelTask(false);
        }
    }
