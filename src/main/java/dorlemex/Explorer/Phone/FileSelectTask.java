/*
 * Gathers the files under a set of paths for a selection and checks access to each one, acting as
 * an ObjectListener. convert runs collectFiles, and onObject passes its result to onFilesSelected,
 * which hands a non-empty tree to the ItemListener. A file that fails a check, or any exception,
 * yields null, and onFilesSelected then does nothing.
 */
package dorlemex.Explorer.Phone;

import java.io.File;
import java.util.Locale;

import dorlemex.appdata.ProgressTask;
import dorlemex.callbacks.ItemListener;
import dorlemex.callbacks.ObjectListener;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.UiHelper;
import dorlemex.IO.FileItem;
import dorlemex.IO.FolderItem;
import dorlemex.IO.SizedEntry;
import dorlemex.Explorer.Storage.FileOperations;

 class FileSelectTask implements ObjectListener {
    final PhoneExplorerBase explorer;
    private final String[] paths;
    private final boolean requireWritable;
    private final ItemListener onSelected;
    private final ProgressTask progressTask;
     FileSelectTask(PhoneExplorerBase exp, String[] items, boolean requiresWrite, ItemListener callback, ProgressTask selectTask) {
        explorer = exp;
        paths = items;
        requireWritable = requiresWrite;
        onSelected = callback;
        progressTask=selectTask;
    }

     @Override
     public void onObject(Object uselessResult) {
         onFilesSelected((FolderItem) uselessResult);
     }


    @Override
    public Object convert(Object[] unused) {
        return collectFiles(unused);
    }


    @Override
    public void onEmpty() {
    }


    @Override
    public void onDone()
    {
        UiHelper.makeShortToast("Cancelled");
    }

    /**
     * Scans at minimum thread priority, restored in finally, with ExplorerFileFilter tying the
     * scan to progressTask. The first unreadable file, or unwritable file when requireWritable is
     * set, posts a toast naming it and makes the whole selection null; an exception is reported,
     * posted and also gives null.
     */
    public FolderItem collectFiles(Object[] unused) {
        FolderItem files = null;
        int prio = Thread.currentThread().getPriority();

        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
        try {

            files = FileOperations.scanPaths(paths,  new ExplorerFileFilter(this, progressTask));

            for (FolderItem file : files) {
                for(SizedEntry fle: file.getFiles()) {
                    File f = ((FileItem) fle).file;
                    // The writable check runs before the readable one, so a file that fails both
                    // is reported as not writable.
                    if (requireWritable && !f.canWrite()) {
                        UiHelper.postLongToast(String.format(Locale.US,"'%s' is not writable", f.getAbsolutePath()));

                        return null;
                    }
                    if (!f.canRead()) {
                        UiHelper.postLongToast(String.format(Locale.US,"'%s' is not readable", f.getAbsolutePath()));

                        return null;
                    }
                }
            }
            return  files ;
        } catch (Exception ex) {
            CrashReporter.reportThrowable( ex);
            UiHelper.postException(ex);
        } finally {
            Thread.currentThread().setPriority(prio);
        }

        return null;
    }

    /**
     * A null tree means an error or toast was already posted, so nothing more is shown; a tree
     * with no files gives a toast instead of a callback.
     */
    public void onFilesSelected(FolderItem paths) {
        if(paths != null ) {
            if (paths.fileCount == 0)
                UiHelper.makeLongToast("Nothing found to select");
            else if (onSelected != null) {
                onSelected.onItem(paths);
            }
        }
    }
}
