/*
 * File condition given to FetchTask's path scan. It accepts every file, and isReady reports
 * whether the supplied ProgressTask has been cancelled.
 */
package dorlemex.Explorer.Server;

import java.io.File;

import dorlemex.callbacks.FileCondition;
import dorlemex.appdata.ProgressTask;

class CancelableFilter implements FileCondition {
    final FetchTask owner;
    private final ProgressTask task;

    CancelableFilter(FetchTask owner, ProgressTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public boolean accept(File file) {
        return true;
    }

    @Override
    public boolean isReady() {
        // This reflects the task's cancelled state, not any property of the files being scanned.
        return this.task.isCancelled();
    }
}
