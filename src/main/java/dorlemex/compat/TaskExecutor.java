/*
 * Starts a task on AsyncTask's shared thread pool, so several tasks can run at the same time
 * instead of one after another.
 */
package dorlemex.compat;

import android.os.AsyncTask;

import dorlemex.helpers.CompatAsyncTask;

public class TaskExecutor
{
    public void executeTask(CompatAsyncTask task, Object[] params)
    {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

}
