/*
 * An AsyncTask base that runs through a TaskExecutor on Honeycomb and later, and through plain
 * execute below that; subclasses start via executeNoArgs or executeWithParams.
 */
package dorlemex.helpers;

import android.os.AsyncTask;
import android.os.Build;

import dorlemex.compat.TaskExecutor;

public abstract class CompatAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>
{
    /**
     * Created only on Honeycomb and later; it stays null below that, where executeWithParams never
     * touches it.
     */
    TaskExecutor compatExecutor;

    public CompatAsyncTask()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            compatExecutor = new TaskExecutor();
    }

    public void executeNoArgs()
    {
        executeWithParams(null);
    }

    public void executeWithParams(final Params[] objs)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            compatExecutor.executeTask(this, objs);
        else
            super.execute(objs);
    }
    
    public boolean cancelTask(final boolean val)
    {
        return super.cancel(val);
    }    
}
