/*
 * Turns delete progress into a progress-task message: each onRange call appends the running count
 * to the base message, and isEnabled returns whether the progress task has been cancelled.
 */
package dorlemex.Explorer.Phone;

import dorlemex.appdata.ProgressTask;
import dorlemex.callbacks.RangeListener;

 class DeleteProgressListener implements RangeListener {
    final DeleteFilesTask owner;
    private final String baseMessage;
    private final ProgressTask progressTask;

     DeleteProgressListener(DeleteFilesTask del, ProgressTask progress, String message) {
        owner = del;
        progressTask = progress;
        baseMessage = message;
    }

    @Override
    public void onRange(int max, int progress) {
        // Example: progress 3 gives the base message, a blank line, then "3 files deleted";
        // progress 1 or 0 keeps the singular "file".
        progressTask.updateMessage(new StringBuilder(String.valueOf(baseMessage)).append("\n\n").append(progress).append(" file").append(progress > 1 ? "s" : "").append(" deleted").toString());
    }

    @Override
    public boolean isEnabled() {
        return progressTask.isCancelled();
    }
}
