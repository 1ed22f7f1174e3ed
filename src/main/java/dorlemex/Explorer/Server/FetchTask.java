/*
 * ObjectListener for WifiServerExplorer that scans local paths into a FolderItem tree and starts
 * an upload when a tree comes back. convert runs the scan with a CancelableFilter tied to the
 * ProgressTask. onObject passes the result to onResult, and onDone shows a "Cancelled" toast.
 */
package dorlemex.Explorer.Server;

import dorlemex.Explorer.Storage.FileOperations;
import dorlemex.IO.FolderItem;
import dorlemex.callbacks.ObjectListener;
import dorlemex.appdata.ProgressTask;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.UiHelper;

class FetchTask implements ObjectListener {
    final WifiServerExplorer owner;
    private final String[] names;
    private final String path;
    private final String name;
    private final boolean flag;
    private final ProgressTask task;

    FetchTask(WifiServerExplorer owner, String[] names, String path, String name, boolean flag, ProgressTask task) {
        this.owner = owner;
        this.names = names;
        this.path = path;
        this.name = name;
        this.flag = flag;
        this.task = task;
    }

    @Override
    public void onObject(Object result) {
        onResult((FolderItem) result);
    }

    @Override
    public Object convert(Object... params) {
        return fetchResult(params);
    }

    public FolderItem fetchResult(Object... values) {
        try {
            // The scan uses the names captured at construction and ignores the values argument.
            // The filter exposes the progress task's cancellation to the scan.
            return FileOperations.scanPaths(this.names, new CancelableFilter(this, this.task));
        } catch (Exception e) {
            CrashReporter.reportThrowable(e);
            UiHelper.postException(e);
            // A failed scan is reported and posted to the UI. Returning null makes onResult skip
            // the upload.
            return null;
        }
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onDone() {
        UiHelper.makeShortToast("Cancelled");
    }

    public void onResult(FolderItem result) {
        if (result != null) {
            // Path, name and flag are those captured at construction, and the mode argument here
            // is always 1; OpenParentClickListener passes 4.
            this.owner.startUpload(this.path, this.name, result, this.flag, 1);
        }
    }
}
