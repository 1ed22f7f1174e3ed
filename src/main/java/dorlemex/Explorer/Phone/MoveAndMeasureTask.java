/*
 * Prepares a copy or move before the transfer starts, acting as an ObjectListener whose convert
 * step returns a byte total and whose onObject step acts on it. For a move, moveAndMeasure first
 * renames each entry straight into the destination and refreshes the media store for those items.
 * Whatever is left is scanned into fileTree, and its total size is returned. handleResult then
 * reports failure or reloads, or checks free space and starts a FileCopyTask on fileTree, so it
 * relies on fileTree having been set by the earlier step.
 */
package dorlemex.Explorer.Phone;

import android.content.ContentResolver;
import android.os.Build;

import dorlemex.appdata.ProgressTask;
import dorlemex.callbacks.MessageListener;
import dorlemex.callbacks.ObjectListener;
import dorlemex.helpers.BitmapLoader;
import dorlemex.helpers.Intents;
import dorlemex.helpers.Logger;
import dorlemex.helpers.UiHelper;
import dorlemex.Explorer.Storage.FileOperations;
import dorlemex.Explorer.Storage.ExplorerUtils;
import dorlemex.IO.FolderItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

class MoveAndMeasureTask implements ObjectListener {
    final PhoneExplorerBase explorer;
    /**
     * Set when every entry was renamed and nothing is left to copy; handleResult then reloads the
     * view.
     */
    boolean noFilesFound;
    private final boolean goBackOnEmpty;
    private final String sourceDir;
    private final String destDir;
    private final MessageListener finishCallback;
    /**
     * Scan result for the entries left to copy, handed to FileCopyTask.
     */
    FolderItem fileTree;
     private final boolean move;
    private final String[] paths;
    private final ProgressTask progressTask;
     private final boolean overwrite;
    MoveAndMeasureTask(PhoneExplorerBase exp, String[] mFileNames, boolean moveAfterCopy, ProgressTask progTask, String src, String dest, MessageListener callback, boolean backOn, boolean overWrite) {
        explorer = exp;
        paths = mFileNames;
        move = moveAfterCopy;
        progressTask = progTask;
        sourceDir = src;
        destDir = dest;
        finishCallback = callback;
        goBackOnEmpty = backOn;
        overwrite = overWrite;

        noFilesFound = false;
    }

    @Override
    public void onObject(Object uselessResult) {
        handleResult((Long) uselessResult);
    }

    @Override
    public Object convert(Object[] unused) {
        return moveAndMeasure(unused);
    }


    @Override
    public void onEmpty() {
    }


    /**
     * Returns null both when nothing is left to copy and when an exception was posted;
     * handleResult tells the two apart only through noFilesFound.
     */
    public Long moveAndMeasure(Object[] unused) {

        Long finalSize = null;
        try {
            File moved, target;
            FileTarget tar;
            ArrayList<String> pathsList = new ArrayList(Arrays.asList(paths));
            ArrayList<FileTarget> moveTargets = new ArrayList(pathsList.size());
            if(move)
            {
                progressTask.updateMessage("Moving...");
            // a plain rename is tried first, what is left gets copied
            for(int counter = 0; counter < pathsList.size(); counter++)
            {
                String path = pathsList.get(counter);
                moved = new File(sourceDir, path);
                String oldPath = moved.getAbsolutePath();
                target = new File(destDir, path);
                // Entries whose target already exists are left for the copy step, where name
                // clashes are settled.
                if(target.exists())
                    continue ;

                if(moved.renameTo(target))
                {
                    // The decrement keeps the index on the entry that slid into this slot.
                    // Example: with [a, b, c], renaming a leaves [b, c], and the next pass reads b
                    // at index 0.
                    pathsList.remove(counter--);

                    moveTargets.add(new FileTarget(this, target, oldPath));

                }
            }
            }

            // Renamed items skip the copy, so their old media store entries are removed and the
            // new paths scanned here; a folder contributes every file path listed under it.
            if(moveTargets.size() > 0)
            {
                progressTask.updateMessage("Updating...Media DB");
                ArrayList cur  = new ArrayList();
                ArrayList<String> folders  = new ArrayList();
                ArrayList<String> files  = new ArrayList();
                for(Object i : moveTargets)
                {
                    tar = (FileTarget) i ;
                    if(tar.file.isDirectory() )
                    {
                        folders.add(tar.name);
                        cur.addAll(FileOperations.listFilePaths(tar.file));
                    }
                    else
                    {
                        files.add(tar.name );
                        cur.add(tar.file.getAbsolutePath());
                    }
                }
                ContentResolver resolver = explorer.getContext().getContentResolver();
                if(files.size() > 0)
                    Intents.deleteFromMediaStore2(files, resolver);
                if(folders.size() > 0)
                    Intents.deleteFromMediaStore(folders, resolver);

                if(cur.size() > 0) {
                    // API 8 and later scan all paths in one call; older releases scan one file at
                    // a time.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
                        Intents.scanMediaFiles(cur);
                    else
                    for (Object f : cur)
                        Intents.scanFile(new File((String) f));
                }
            }

            if(pathsList.size() == 0) {
                noFilesFound = true;
                return null;
            }

                progressTask.updateMessage("Calculating...");
            // The remaining names are joined to sourceDir by the explorer before scanning, and
            // CancellableFileFilter2 gives the scan the progress task's cancel state.
            String[] paths = explorer.pathsOf((String[])pathsList.toArray(new String[0]), sourceDir );
            fileTree = FileOperations.scanPaths(paths, new CancellableFileFilter2(this, progressTask));
            Logger.logError(String.format(Locale.US, "Dir Count : %d, File Count : %d, Size Details : %s", fileTree.folderCount, fileTree.fileCount, BitmapLoader.formatSize(fileTree.totalSize) ));
            finalSize = fileTree.totalSize ;
        }
        catch(Exception ex)
        {
            UiHelper.postException(ex);
        }
        return finalSize;
    }

    /**
     * When a callback is present, a null total is reported to it as failure and no reload happens;
     * otherwise the view reloads if everything was renamed or goBackOnEmpty is set. A total of 0
     * is not null and still goes to the space check.
     */
    public void handleResult(Long totalSize)
    {
        if(totalSize == null)
        {
            if(finishCallback != null) {
                finishCallback.onMessage(false, null);
                return;
            }
            if(noFilesFound || goBackOnEmpty )
                explorer.reloadWithState(true, false);
            return ;
        }
        long size = totalSize ;
          // No copy starts if hasEnoughSpace fails; goBackOnEmpty is passed in FileCopyTask's
          // refreshMedia argument position.
          if (ExplorerUtils.hasEnoughSpace(destDir, size, true, explorer.host)) {
              FileCopyTask task = new FileCopyTask(explorer, explorer.getContext(), sourceDir, fileTree, destDir, move, size, finishCallback, goBackOnEmpty, overwrite);
              task.executeNoArgs();
        }

    }
    @Override
    public void onDone()
    {
        UiHelper.makeShortToast("Cancelled");
    }
}
