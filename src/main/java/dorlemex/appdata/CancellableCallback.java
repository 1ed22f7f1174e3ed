/*
 * Range listener for a clear-data run that reports itself enabled exactly while the linked
 * ProgressTask is cancelled.
 */
package dorlemex.appdata;

import dorlemex.callbacks.RangeListener;

class CancellableCallback implements RangeListener
{
    final ClearDataTask owner;

    CancellableCallback(ClearDataTask clearDataTask, ProgressTask clearDialog)
    {
        owner=clearDataTask;
        task = clearDialog;
    }

    @Override
    public boolean isEnabled() {
        return task.isCancelled();
    }

    /**
     * The range bounds are ignored.
     */
    @Override
    public void onRange(int min, int max) {

    }

    private final ProgressTask task;
}
