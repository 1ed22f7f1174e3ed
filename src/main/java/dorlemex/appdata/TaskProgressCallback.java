/*
 * ProgressGroup bound to an AsyncTask that relays each progress step to its owning ProgressTask as
 * a type-1 publishProgress carrying the current value and the message.
 */
package dorlemex.appdata;

import android.os.AsyncTask;

import dorlemex.model.ProgressGroup;

class TaskProgressCallback extends ProgressGroup
    {
        final ProgressTask owner2;

        TaskProgressCallback(ProgressTask progressTask, AsyncTask task) {
            super(task);
            owner2=progressTask;
        }

        /**
         * @param current
         * @param message
         */
        @Override
        public void onProgress(int current, String message) {
            owner2.publishProgress(1, current,message);
        }
    }
