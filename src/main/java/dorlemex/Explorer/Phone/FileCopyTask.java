/*
 * Copies or moves a prepared tree of files into a destination folder as an async task, with a
 * TransferProgress dialog showing per-file and byte progress. The constructor builds the dialog
 * and acquires a dim-screen wake lock, and onPreExecute marks the explorer busy and shows the
 * dialog. copyFiles runs from doInBackground, recording each written path in copiedPaths and the
 * open streams in currentInput and currentOutput. cancelTask closes those streams. Both finish and
 * onCancelled clear the busy state, hand copiedPaths to the media scanner, summarise the result in
 * the dialog and release the wake lock.
 */
package dorlemex.Explorer.Phone;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import dorlemex.callbacks.MessageListener;
import dorlemex.helpers.CompatAsyncTask;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.BitmapLoader;
import dorlemex.helpers.FlagUtils;
import dorlemex.helpers.Intents;
import dorlemex.helpers.Logger;
import dorlemex.helpers.StorageUtils;
import dorlemex.helpers.TextUtils2;
import dorlemex.helpers.UiHelper;
import dorlemex.Exceptions.ExplorerException;
import dorlemex.Explorer.Base.AppSettings;
import dorlemex.Explorer.Base.DrawableIds;
import dorlemex.Explorer.Base.ExplorerItem;
import dorlemex.Explorer.Base.ExplorerPreferenceKeys;
import dorlemex.Explorer.Base.TransferProgress;
import dorlemex.Explorer.Storage.DocumentUriHelper;
import dorlemex.Explorer.Storage.FileOperations;
import dorlemex.Explorer.Storage.SafDocuments;
import dorlemex.IO.FileItem;
import dorlemex.IO.FileNode;
import dorlemex.IO.FolderItem;
import dorlemex.IO.SizedEntry;
import dorlemex.IO.StorageLocation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;

public class FileCopyTask extends CompatAsyncTask {

    FolderItem source;
    String destDir;
    boolean move;
    String srcDir;
    long totalBytes;
    String verb;
    MessageListener finishCallback;
    /**
     * True when the destination equals the explorer's current path, ignoring case; only then is
     * focusName filled in.
     */
    boolean targetIsCurrentDir;
    /**
     * Absolute paths of the files written so far, handed to the media scanner when the task ends,
     * including after a cancel.
     */
    ArrayList copiedPaths;
    String progressVerb;
    String pastVerb;
    /**
     * Stream of the file being copied, kept in a field so cancelTask can close it while copyFiles
     * is still reading.
     */
    FileInputStream currentInput;
    OutputStream currentOutput;
    boolean cancelled = false ;
    /**
     * First path segment, relative to destDir, of the first file written when the destination is
     * the current folder; stays empty otherwise.
     */
    String focusName = "";
    /**
     * Exception that ended copyFiles, passed to the dialog in finish and onCancelled.
     */
    Exception error;
    private TransferProgress progressDialog;
    final PhoneExplorerBase explorer;
    boolean overwrite;
    boolean refreshMedia;
    /**
     * Acquired in the constructor, before the task even runs, and released in finish or
     * onCancelled, so each way the task ends must reach one of them.
     */
    PowerManager.WakeLock wakeLock;

    public FileCopyTask(PhoneExplorerBase exp, Context c, String dir, FolderItem source, String dest, boolean move, long totalBytes, MessageListener callback, boolean refreshMedia , boolean overwrite ) {

        explorer = exp;
        this.source = source;
        destDir = dest;
        this.move = move;
        this.overwrite = overwrite;
        srcDir = dir;
        this.totalBytes = totalBytes;
        finishCallback = callback;
        targetIsCurrentDir = explorer.currentPath.equalsIgnoreCase(destDir);
        copiedPaths = new ArrayList(this.source.fileCount);
        this.refreshMedia = refreshMedia;
        // The three verbs feed the dialog title and summary; for example, a move gives the title
        // "Moving..." and a summary such as "3 files were Moved".
        if(move)
        {
            pastVerb = "Moved";
            verb = "Move";
            progressVerb = "Moving";
        }
        else
        {
            pastVerb = "Copied";
            verb = "Copy";
            progressVerb = "Copying";
        }
        String title = progressVerb + "...";

        progressDialog = new TransferProgress(title, this, explorer.host, dir, dest, DrawableIds.not_copy, false, source);

        progressDialog.setListener(new DialogDismissListener(this));
        // The dialog is seeded with the file count of source and the byte total measured before
        // the task was built.
        progressDialog.setTotals(source.fileCount, totalBytes);
        PowerManager pm = (PowerManager) explorer.host.getSystemService( Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "FileCopyWakeTag");
        wakeLock.acquire();
    }


    @Override
    protected void onPreExecute() {

        explorer.setBusyState(true);
        progressDialog.showDialog();
        super.onPreExecute();
    }
    /**
     * Batches the scan only on API 8 and later; on older releases each file was already scanned
     * right after it was written in copyFiles.
     */
    void scanCopiedFiles( )
    {
        if(copiedPaths.size() > 0) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
                Intents.scanMediaFiles(copiedPaths);
        }
    }
    @Override
    protected void onProgressUpdate(Object... progress) {


    }

    /**
     * Runs in place of onPostExecute after cancellation: premium users get the dialog dismissed,
     * others see a "Cancelled" summary of what was done so far, and files already copied are still
     * scanned.
     */
    @Override
    protected void onCancelled() {
        explorer.setBusyState(false);
        cancelled = true;
        scanCopiedFiles();
        if(progressDialog.isShowing())
        {
            if(AppSettings.isPremium())
                progressDialog.dismissDialog();

            else {
                String msg = buildSummaryMessage();
                progressDialog.finish("Cancelled", msg, error);
            }
        }
        if(wakeLock.isHeld())
            wakeLock.release();
    }

    /**
     * Closing the current streams makes a blocked read or write in copyFiles throw, so
     * cancellation takes effect in the middle of a file instead of only at the loop's cancel
     * check.
     */
    @Override
    public boolean cancelTask(boolean stopOperation ) {

        boolean e = super.cancelTask(stopOperation );
        Intents.closeQuietly(currentInput);
        Intents.closeQuietly(currentOutput);
        return  e ;
    }

    @Override
    protected Object doInBackground(Object... params) {

        return copyFiles((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {

         finish((Boolean)result );
    }
    /**
     * A true result shows "Finished" and false shows "Aborted", along with any error that
     * copyFiles stored. The dialog is updated only while it is still showing, but the busy flag,
     * the media scan and the wake-lock release always run.
     */
    protected void finish(Boolean result)  {
        explorer.setBusyState(false);
        scanCopiedFiles();
        String msg;
        if(progressDialog.isShowing()) {
            if (result) {
                msg = buildSummaryMessage();
                progressDialog.finish("Finished", msg, error);
            }
            else {
                msg = buildSummaryMessage();
                progressDialog.finish("Aborted", msg, error);
            }
        }
        if(wakeLock.isHeld())
            wakeLock.release();

    }

    /**
     * Counts come from the dialog's successCount; for example, 0 gives "No file was Copied", 1
     * gives "1 file was Copied" and 3 gives "3 files were Moved".
     */
    String buildSummaryMessage()
    {
        int count = progressDialog.successCount;
        final String msg ;
        if( count == 0 )
        {
            msg = "No file was " + pastVerb;
        }
        else if(count  == 1 )
            msg = "1 file was " + pastVerb;
        else
            msg = count + " files were " + pastVerb;
        return msg ;
    }

    /**
     * In this class, status 0 follows a completed copy and 2 a skipped file; file may be null when
     * the dialog has no row for the entry.
     */
    void updateFileProgress(ExplorerItem file, int status , long bytes)
    {
        progressDialog.onItemDone(file, status, bytes);
    }

    /**
     * Walks each folder of source, creating the destination folder first when it is a FileNode and
     * then copying each of its files through a 16 KiB buffer, with name clashes settled by the
     * flag bits below. Any exception ends the whole run: it is stored in error, posted to the UI,
     * reported when explorer.isRecoverable returns true, and false is returned. Thread priority is
     * raised to maximum for the copy and restored in finally.
     */
    protected Boolean copyFiles(Void... unused) {
        int p = Thread.currentThread().getPriority();
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        StorageLocation destRoot = StorageLocation.fromPath(destDir);
        StorageLocation srcRoot = StorageLocation.fromPath(srcDir);
        try {
            ContentResolver resolver = explorer.getContext().getContentResolver();
            // helper exists only on API 21 and later with a known destination root, and is used
            // below only under that check plus a tree URI.
            DocumentUriHelper helper = Build.VERSION.SDK_INT >= 21 && destRoot != null ? new DocumentUriHelper(destRoot.documentUri, 0) : null;
            // conflict flags: 1 = ask, 2 = keep the answer, 4 = overwrite, 8 = rename, 16 = skip
            int flag = 1;
            // Example: a copy with overwrite set starts at 8, so every clash is renamed without a
            // dialog; otherwise flag 1 asks at each clash until an answer carrying bit 2 is kept.
            if (!move && overwrite)
                flag = 8;
            byte[] buf = new byte[16384];
            HashSet<String> movedFolders = new HashSet<>();
            for (FolderItem folder : source) {
                // Folders are created before their files are copied, through the document tree
                // when the root has one and with mkdirs otherwise, so folders with no files still
                // appear at the destination.
                if(folder instanceof FileNode) {
                    String fname = folder.build();
                    File ddir = new File(destDir, fname);
                    if (Build.VERSION.SDK_INT >= 21 && destRoot != null && destRoot.hasTreeUri())
                    {
                            SafDocuments.resolveChild(helper, destRoot.relativePath(ddir.getAbsolutePath()), 0);
                    }
                    else
                        ddir.mkdirs();
                }

                for (SizedEntry e : folder.getFiles()) {
                    FileItem item = (FileItem) e;
                    File src = item.file;
                    String fileName = item.build();
                    File dest = new File(destDir, fileName);
                    // The size is read from the source before copying; a size of 0 selects the
                    // single-pass empty-file case in the loop below.
                    long size = src.length();
                    final ExplorerItem selected = progressDialog.selectItem(e);

                    // When bit 4 is set, no clash check is made and existing destinations are
                    // written over.
                    if (!FlagUtils.hasFlag(flag, 4) && dest.exists()) {
                        int res;
                        if (FlagUtils.hasFlag(flag, 1)) {
                            // ask the user what to do with the existing file
                            boolean keepAnswer;
                            try {
                                // The dialog's answer is waited for on this thread; an
                                // interruption ends the whole task with an ExplorerException.
                                res = explorer.showExistsDialog(new FileInfoItem(explorer.host, dest, src), true);
                                keepAnswer = FlagUtils.hasFlag(res, 2);
                            } catch (InterruptedException e2) {
                                throw new ExplorerException("Interrupted");
                            }
                            // Example: an answer of 2|16 = 18 becomes the flag, so later clashes
                            // are skipped without asking, because 18 lacks bit 1.
                            if (keepAnswer)
                                flag = res;
                        }
                        else
                            res = flag;
                        if (FlagUtils.hasFlag(res, 16)) {
                            // FILE SKIPPED
                            updateFileProgress(selected, 2, size);
                            continue;
                        }
                        if (FlagUtils.hasFlag(res, 8)) {
                            // FILE INCREMENT
                            dest = BitmapLoader.uniqueFile(dest);
                            if(dest == null) {
                                ExplorerException ex = new ExplorerException( "Cant find name");
                                CrashReporter.reportExceptionOnce(ex, ExplorerPreferenceKeys.getBcpecftbseKey(), false);
                                throw ex;
                            }
                            if (selected != null)
                                selected.setNote(dest.getName());
                        }
                    }

                    FileInputStream input;
                    try {
                        input = new FileInputStream(src);
                    } catch (FileNotFoundException ex) {
                        // A missing source file aborts the whole run, not just this file.
                        throw new ExplorerException("'" + src.getName() + "' not found");
                    }
                    OutputStream output;
                    try {
                        // destRoot is passed as the storage root; if opening fails, the input
                        // already opened is closed before the exception is rethrown.
                        output = StorageLocation.openOutputStreamFor(resolver, dest, srcRoot == null ? destRoot : destRoot, null);
                    } catch (Exception ex) {
                        Intents.closeQuietly(input);
                        throw ex;
                    }
                    // Stored in fields so cancelTask can close them while the loop below is
                    // blocked.
                    currentInput = input;
                    currentOutput = output;
                    long for_return = 0;
                    int read = 0;
                    try {

                        boolean first = true;
                        // An empty file passes once with read at 0, creating the output and
                        // reporting progress, and then breaks; otherwise the loop runs until read
                        // returns 0 or -1. Example: 40000 bytes read in full chunks gives 16384,
                        // 16384 and 7232, then -1. first tells the dialog a new file has started.
                        while (size == 0 || (read = input.read(buf, 0, buf.length)) > 0) {
                            output.write(buf, 0, read);
                            for_return += read;
                            progressDialog.setTransferred(for_return, size, first);
                            first = false;
                            // Cancellation is checked after each buffer; the exception reaches the
                            // catch below, which deletes the partial destination.
                            if(isCancelled())
                                throw new ExplorerException("Cancelled");
                            if(size == 0)
                                break;
                        }
                        updateFileProgress(selected, 0, size);
                        copiedPaths.add(dest.getAbsolutePath());
                        // Before API 8 each file is scanned here one at a time, because
                        // scanCopiedFiles only batches on later releases.
                        if(Build.VERSION.SDK_INT < 8)
                            Intents.scanFile(dest);

                        // The copy keeps the source's modification time.
                        dest.setLastModified(src.lastModified());

                        // remove the source and its media store entry when moving
                        if (move) {
                            // The input is closed first so the source file is no longer open when
                            // it is deleted.
                            Intents.closeQuietly(input);
                            // On API 21 and later with a known source root, deletion goes through
                            // the document tree and only when a tree URI exists; the media store
                            // entry is removed only if that delete succeeded.
                            if (Build.VERSION.SDK_INT >= 21 && srcRoot != null) {
                                if(srcRoot.hasTreeUri() && SafDocuments.deleteFileByPath(srcRoot.documentUri, srcRoot.relativePath(src.getAbsolutePath())))
                                    Intents.deleteFromMediaStore2(src, resolver);
                            } else {
                                src.delete();
                                Intents.deleteFromMediaStore2(src, resolver);
                            }
                            // For a nested name like "a/b.txt", "a" is recorded so
                            // the emptied source folder can be removed after the loop.
                            if (fileName.contains(StorageUtils.fileSeparator))
                                movedFolders.add(fileName.split(StorageUtils.separatorPattern)[0]);
                        }
                        // Only the first file written into the current folder sets focusName.
                        // Example with separator "/": destDir "/sdcard/Docs" and dest
                        // "/sdcard/Docs/a/b.txt" give "/a/b.txt", then "a/b.txt", then "a".
                        if(targetIsCurrentDir && TextUtils.isEmpty(focusName)) {
                            try {
                                String destName = dest.getAbsolutePath().substring(destDir.length());
                                if(destName.startsWith(StorageUtils.fileSeparator))
                                    destName = destName.substring(1);

                                int cut2  = destName.indexOf(StorageUtils.fileSeparator) ;
                                if(cut2 != -1)
                                    destName = destName.substring(0, cut2);
                                focusName = destName ;
                                Logger.logError("Focus Name : " + focusName );
                            }
                            catch(Exception e3 ) {
                                e3.printStackTrace();
                            }
                        }
                    }
                    catch(Exception ex)
                    {
                        Intents.closeQuietly(output);
                        dest.delete();
                        throw ex;
                    }
                    finally {
                        Intents.closeQuietly(input);
                        Intents.closeQuietly(output);

                    }
                }
            }

            // source folders left behind by the move are removed
            if(move)
                for (String filename : movedFolders) {
                    // Names are resolved against srcDir.
                    File ddir = new File(srcDir, filename);

                    FileOperations.removeEmptyDirectory(ddir, false);
                }
            return true;
        }
        catch (Exception e) {
            this.error = e;
            UiHelper.postException(error);
            if(explorer.isRecoverable(e)) {
                CrashReporter.reportThrowable(e);
            }
            return false;

        }
        finally {
            // Restores the saved priority so the thread does not keep maximum priority after the
            // task.
            Thread.currentThread().setPriority(p);
        }
    }



}
