/*
 * Downloads a queued tree of remote folders and files from a Wi-Fi server into the owner's
 * download folder as a background task, with optional checksum checks. The constructor takes the
 * FolderItem queue and acquires wake and Wi-Fi locks. onPreExecute shows a TransferProgress
 * dialog, doInBackground runs runDownload, and onPostExecute or onCancelled closes the dialog,
 * scans created files and releases the locks. runDownload opens its own RequestPacket and creates
 * each destination folder. For each file it settles name clashes with the user, sends a request,
 * streams the reply to disk and compares hashes, blocking on owner dialogs and owner.actionQueue
 * for answers.
 */
package dorlemex.Explorer.Server;

import android.content.ContentResolver;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import dorlemex.Exceptions.CancelledException;
import dorlemex.Exceptions.ExplorerException;
import dorlemex.Explorer.Base.ActionHandler;
import dorlemex.Explorer.Base.AppSettings;
import dorlemex.Explorer.Base.DrawableIds;
import dorlemex.Explorer.Base.ExplorerItem;
import dorlemex.Explorer.Base.ExplorerPreferenceKeys;
import dorlemex.Explorer.Base.TransferProgress;
import dorlemex.Explorer.Storage.DocumentUriHelper;
import dorlemex.Explorer.Storage.SafDocuments;
import dorlemex.IO.BitmapDataInput;
import dorlemex.IO.BitmapDataOutput;
import dorlemex.IO.ErrorAction;
import dorlemex.IO.FolderItem;
import dorlemex.IO.LabeledItem;
import dorlemex.IO.SizedEntry;
import dorlemex.IO.StorageLocation;
import dorlemex.helpers.BitmapLoader;
import dorlemex.helpers.CompatAsyncTask;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.FlagUtils;
import dorlemex.helpers.Intents;
import dorlemex.helpers.Logger;
import dorlemex.helpers.StorageUtils;
import dorlemex.helpers.UiHelper;
import dorlemex.helpers.WindowsPathUtils;
import dorlemex.contracts.Cancelable;

/**
 * Runs as a CompatAsyncTask whose result is false after any per-file download error or a failed
 * connection, and as Cancelable so the hash helpers and the progress notifier can poll
 * shouldCancel.
 */
public class DownloadTask extends CompatAsyncTask<Void, Object, Boolean> implements Cancelable {
    /**
     * Connection opened by runDownload for this task alone, separate from owner.connection; it
     * stays null when there are no files, and cancelTask closes its socket.
     */
    RequestPacket connection;
    Exception lastError;
    final WifiServerExplorer owner;
    /**
     * Root of the download tree: iterating it yields FolderItems whose getFiles lists the entries,
     * and its fileCount and totalSize seed the progress totals.
     */
    FolderItem queue;
    /**
     * When set, existing local files are overwritten without asking and cleanupCreatedFiles skips
     * the media scan. onPostExecute then hands the last downloaded path back to the owner.
     */
    boolean overwriteAll = false;
    /**
     * Set only by cancelTask before it closes the socket, so the read failure that follows is
     * neither posted nor reported.
     */
    boolean aborted = false;
    /**
     * Local path of the file being downloaded; after the loop it holds the last one, which
     * onPostExecute passes on.
     */
    String currentPath = null;
    private TransferProgress progressNotifier;
    PowerManager.WakeLock wakeLock;
    WifiManager.WifiLock wifiLock;
    /**
     * Set by any caught error; onPostExecute passes currentPath on only while it stays false.
     */
    boolean errored = false;
    /**
     * Absolute paths of saved files, sized for the queue's file count and handed to the media
     * scan.
     */
    ArrayList createdFiles;

    public DownloadTask(WifiServerExplorer owner, Context context, boolean overwriteAll, FolderItem root) {
        this.owner = owner;
        this.queue = root;
        this.overwriteAll = overwriteAll;
        this.progressNotifier = new TransferProgress("Downloading...", this, owner.host, owner.getDisplayName(), owner.downloadPath, DrawableIds.stat_sys_download, false, this.queue);
        this.progressNotifier.setTotals(root.fileCount, root.totalSize);
        this.createdFiles = new ArrayList(root.fileCount);
        // Both locks are held for the whole transfer and released in onPostExecute or onCancelled.
        // The Wi-Fi lock is not reference counted, so a single release frees it.
        this.wakeLock = ((PowerManager) owner.host.getSystemService("power")).newWakeLock(6, "WPCFEWakeLockTag3");
        this.wakeLock.acquire();
        this.wifiLock = ((WifiManager) owner.host.getSystemService("wifi")).createWifiLock(1, "WPCFEWifiLockTag3");
        this.wifiLock.setReferenceCounted(false);
        this.wifiLock.acquire();
    }

    /**
     * Sets aborted before closing the socket, so the background thread fails out of its blocked
     * read and the catch blocks treat that as a user abort rather than an error. With no
     * connection yet, only the base cancel runs, and runDownload notices it through isCancelled.
     */
    @Override
    public boolean cancelTask(boolean cancelConfirmed) {
        boolean result = super.cancelTask(cancelConfirmed);
        if (this.connection != null) {
            try {
                this.aborted = true;
                this.connection.socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Raises the worker to the maximum Java thread priority for the transfer and restores the
        // old one in finally, even when runDownload throws; an escaping exception is posted and
        // counted as failure.
        int prevPriority = Thread.currentThread().getPriority();
        Thread.currentThread().setPriority(10);
        try {
            return Boolean.valueOf(runDownload());
        } catch (Exception e) {
            UiHelper.postException(e);
            return Boolean.valueOf(false);
        } finally {
            Thread.currentThread().setPriority(prevPriority);
        }
    }

    /**
     * Makes sure a destination folder exists. A name with an invalid character in its last segment
     * only gets a toast. Before API 21, or without a tree URI for the storage root, File.mkdirs is
     * used; otherwise the folder is resolved through the storage access framework from the root's
     * document URI, using the path relative to that root.
     */
    void prepareDirectory(String pathWindows, StorageLocation root) {
        File file = new File(pathWindows);
        if (StorageUtils.indexOfInvalidChar(file.getName()) != -1) {
            UiHelper.postLongToast("Name has invalid character");
        } else if (Build.VERSION.SDK_INT < 21 || root == null || !root.hasTreeUri()) {
            file.mkdirs();
        } else {
            SafDocuments.resolveChild(new DocumentUriHelper(root.documentUri, 0), root.relativePath(pathWindows), 0);
        }
    }

    /**
     * Does the whole transfer over one connection, folder by folder and in list order. The locals
     * file and promptFlags carry state from one file to the next.
     */
    boolean runDownload() {
        StorageLocation dstLocation = StorageLocation.fromPath(this.owner.downloadPath);
        // With no files the connection is never opened: a toast is posted, any folders are still
        // created and true is returned. A queue with neither files nor folders returns false.
        if (this.queue.fileCount == 0) {
            UiHelper.postLongToast("Nothing found to download");
            if (this.queue.folderCount <= 0) {
                return false;
            }
            Iterator it = this.queue.iterator();
            while (it.hasNext()) {
                FolderItem item = (FolderItem) it.next();
                prepareDirectory(StorageUtils.joinPath(this.owner.downloadPath, item.build().replace("\\", StorageUtils.fileSeparator)), dstLocation);
            }
            return true;
        }
        // The task's connection copies the owner's protocol version and credentials. connect fills
        // a fresh ServerInfo, whose protocolVersion decides the request format below.
        this.connection = new RequestPacket(this.owner.connection.protocolVersion);
        this.connection.user = this.owner.connection.user;
        this.connection.password = this.owner.connection.password;
        try {
            boolean success = true;
            ServerInfo newInfo = new ServerInfo();
            ConnectResultChecker.checkResult(this.connection.connect(this.owner.connection.host, this.owner.serverInfo.sortMode, newInfo), this.connection);
            int serverVersion = newInfo.protocolVersion;
            InputStream rawIn = this.connection.getSocket().getInputStream();
            BitmapDataInput inet = new BitmapDataInput(rawIn);
            // answer flags of the overwrite prompt, 1 asks the user
            int promptFlags = 1;
            // destination reused when the same file is downloaded again
            File file = null;
            ContentResolver contentResolver = this.owner.host.getContentResolver();
            // Checksum type: 0 means none, 1 MD5, 2 SHA-1 and 4 SHA-256, matching the status
            // messages below.
            int byteCheckType;
            // From version 6 the user's algorithm is sent as is when it is 0 or FlagUtils.hasFlag
            // finds it in the server's minimumVersion flags; otherwise MD5 is used. For example,
            // setting 4 against flags lacking 4 falls back to 1. Versions 2 to 5 use MD5 only when
            // MD5 matching is enabled and an algorithm is chosen, else none. Below version 2, MD5
            // is always requested.
            if (serverVersion >= 6) {
                byteCheckType = AppSettings.getChecksumAlgoTypeOnDownload();
                if (!(byteCheckType == 0 || FlagUtils.hasFlag(this.owner.serverInfo.minimumVersion, byteCheckType))) {
                    byteCheckType = 1;
                }
            } else if (serverVersion >= 2) {
                if (!AppSettings.isMatchMd5OnDownload()) {
                    byteCheckType = 0;
                } else if (AppSettings.getChecksumAlgoTypeOnDownload() == 0) {
                    byteCheckType = 0;
                } else {
                    byteCheckType = 1;
                }
            } else {
                byteCheckType = 1;
            }
            // Written as the long after the path in every file request.
            long bufferSize = ActionHandler.instance.getEndOffset();
            Iterator folders = this.queue.iterator();
            while (folders.hasNext()) {
                FolderItem folder = (FolderItem) folders.next();
                // Each folder is created before its files are fetched, so folders holding no files
                // still appear locally.
                prepareDirectory(StorageUtils.joinPath(this.owner.downloadPath, folder.build().replace("\\", StorageUtils.fileSeparator)), dstLocation);
                ArrayList localFiles = folder.getFiles();
                int j = 0;
                int size = localFiles.size();
                // A while loop rather than a for loop, because the retry path continues without
                // advancing j, so the same entry is fetched again.
                while (j < size) {
                    if (isCancelled()) {
                        throw new CancelledException();
                    }
                    SizedEntry entry = (SizedEntry) localFiles.get(j);
                    String pathWindows;
                    // Labeled entries use the label as the remote path and land directly in
                    // downloadPath under its Windows file name. Other entries keep their relative
                    // folder, with backslashes turned into the local separator.
                    if (entry instanceof LabeledItem) {
                        pathWindows = ((LabeledItem) entry).label;
                        this.currentPath = String.valueOf(this.owner.downloadPath) + StorageUtils.fileSeparator + WindowsPathUtils.windowsFileName(pathWindows);
                    } else {
                        String name = entry.build();
                        pathWindows = this.owner.childPath(name);
                        this.currentPath = StorageUtils.joinPath(this.owner.downloadPath, name.replace("\\", StorageUtils.fileSeparator));
                    }
                    long expectedSize = entry.size;
                    Date timestamp = entry.date;
                    // sitem may be null; every use below checks it first.
                    ExplorerItem sitem = this.progressNotifier.selectItem(entry);
                    File destFile = new File(this.currentPath);
                    DocumentUriHelper[] efOutInfo = new DocumentUriHelper[1];
                    // promptFlags falls back to nextFlags once this file is settled, so an answer
                    // that is not kept applies to this file only.
                    int nextFlags = promptFlags;
                    // A retry reuses the earlier destination and skips the exists check, so the
                    // user is not asked again about a file that is being rewritten.
                    if (file != null) {
                        destFile = file;
                        file = null;
                    } else if (!this.overwriteAll && !FlagUtils.hasFlag(promptFlags, 4) && destFile.exists()) {
                        // Reached only when the file exists and neither overwriteAll nor flag 4 is
                        // set; flag 4 means overwrite without asking. The dialog blocks this
                        // worker until the user answers, and the remote thumbnail gives it the
                        // server's name, date, size and folder to compare with the local file.
                        if (FlagUtils.hasFlag(promptFlags, 1)) {
                            int answer;
                            try {
                                answer = this.owner.showExistsDialog(new RemoteThumbnail(this.owner.host, destFile.getName(), destFile, timestamp, expectedSize, WindowsPathUtils.windowsParentDirectory(pathWindows), serverVersion, this.owner.currentServer, 2, this.owner.serverInfo.sortMode, this.owner.serverInfo.extraParams), serverVersion >= 2);
                            } catch (InterruptedException e) {
                                throw new ExplorerException("Interrupted");
                            }
                            // the answer is kept for later files only when flag 2 is set
                            if (FlagUtils.hasFlag(answer, 2)) {
                                nextFlags = answer;
                            }
                            promptFlags = answer;
                        }
                        // Flag 16 skips the file: it is counted with state 2 using the local
                        // file's length, and no request is sent.
                        if (FlagUtils.hasFlag(promptFlags, 16)) {
                            reportProgress(sitem, 2, destFile.length());
                            promptFlags = nextFlags;
                            j++;
                            continue;
                        }
                        // Flag 8 keeps both copies by writing to a free name from
                        // BitmapLoader.uniqueFile and showing that name on the progress item.
                        // Without 8 or 16 the existing file is overwritten.
                        if (FlagUtils.hasFlag(promptFlags, 8)) {
                            File renamed = BitmapLoader.uniqueFile(destFile);
                            if (renamed == null) {
                                ExplorerException outEx = new ExplorerException("Cant find name");
                                CrashReporter.reportExceptionOnce(outEx, ExplorerPreferenceKeys.getBcgtltes3Key(), false);
                                throw outEx;
                            }
                            destFile = renamed;
                            if (sitem != null) {
                                sitem.setNote(destFile.getName());
                            }
                        }
                        promptFlags = nextFlags;
                    }
                    if (isCancelled()) {
                        throw new CancelledException();
                    }
                    // The request is built in memory and sent as one body. For version 2 or later
                    // it holds opcode 3, the path, the long, then either the checksum type byte
                    // (version 6 on) or a boolean asking for MD5. Older servers get opcode 0 with
                    // no checksum field.
                    ByteArrayOutputStream bodyStream = new ByteArrayOutputStream();
                    BitmapDataOutput request = new BitmapDataOutput(bodyStream);
                    if (serverVersion >= 2) {
                        request.writeByte(3);
                        request.writeString(pathWindows);
                        request.writeLong(bufferSize);
                        if (serverVersion >= 6) {
                            request.writeByte(byteCheckType);
                        } else {
                            request.writeBoolean(byteCheckType == 1);
                        }
                    } else {
                        request.writeByte(0);
                        request.writeString(pathWindows);
                        request.writeLong(bufferSize);
                    }
                    byte[] requestBody = bodyStream.toByteArray();
                    request.close();
                    if (!this.connection.send(requestBody)) {
                        throw new ExplorerException("Server disconnected");
                    }
                    BufferedOutputStream bos = null;
                    boolean firstChunk = true;
                    long srcSize = 0L;
                    try {
                        // These messages cover the wait while the server hashes the file before it
                        // replies.
                        if (byteCheckType == 1) {
                            publishMessage("PC Generating... MD5");
                        } else if (byteCheckType == 2) {
                            publishMessage("PC Generating...SHA-1");
                        } else if (byteCheckType == 4) {
                            publishMessage("PC Generating...SHA-256");
                        }
                        int status;
                        // Reads 4-byte frames and keeps reading while the first byte is 2, so
                        // waiting frames are passed over; end of stream means the server went
                        // away.
                        byte[] temp = new byte[4];
                        do {
                            if (inet.read(temp) < 0) {
                                throw new ExplorerException("Server disconnected");
                            }
                            status = temp[0];
                        } while (status == 2);
                        // After the frames come a success flag (otherwise an error text thrown as
                        // the message), the source size and the server's hash string, then the raw
                        // file bytes.
                        if (!inet.readBoolean()) {
                            throw new ExplorerException(inet.readString());
                        }
                        srcSize = inet.readLong();
                        // The server's size wins: it bounds the read loop and the progress totals,
                        // while the difference is logged and stored on the item.
                        if (expectedSize != srcSize) {
                            if (sitem != null) {
                                sitem.setTimestamp(srcSize);
                            }
                            Logger.logInfo("Size was different, reset.");
                        }
                        String chunkedMd5 = inet.readString();
                        publishMessage("");
                        // efOutInfo receives the storage access framework document when the file
                        // is written through it, so the hash step can reopen it and the error path
                        // can delete it.
                        OutputStream fileOutputStream = StorageLocation.openOutputStreamFor(contentResolver, destFile, dstLocation, efOutInfo);
                        DocumentUriHelper outFile = efOutInfo[0];
                        bos = new BufferedOutputStream(fileOutputStream);
                        long totalDownloaded = 0;
                        byte[] buf = new byte[16384];
                        // Each read asks for the bytes still missing, capped at 16384. For srcSize
                        // 40000 that is 16384, 16384 and 7232, and the loop ends on reaching
                        // srcSize. A read of zero or less also ends it, leaving a short total that
                        // is flagged below. Cancellation is checked only after a chunk that is not
                        // the last.
                        while (true) {
                            int readCount = inet.read(buf, 0, (int) Math.min(srcSize - totalDownloaded, buf.length));
                            if (readCount > 0) {
                                bos.write(buf, 0, readCount);
                                totalDownloaded += (long) readCount;
                                this.progressNotifier.setTransferred(totalDownloaded, srcSize, firstChunk);
                                firstChunk = false;
                                if (totalDownloaded >= srcSize) {
                                    break;
                                } else if (isCancelled()) {
                                    throw new CancelledException();
                                }
                            } else {
                                break;
                            }
                        }
                        // Closed before hashing, so the local hash reads the complete file.
                        bos.close();
                        String errDisp = null;
                        if (totalDownloaded != srcSize) {
                            errDisp = String.format(Locale.US, "Invalid data received '%s'", new Object[]{destFile.getName()});
                        }
                        // The written file is reopened and hashed locally, then compared
                        // case-insensitively with the server's string. A mismatch or a missing
                        // file sets errDisp and sends a crash report with position and storage
                        // details.
                        if (byteCheckType == 1 || byteCheckType == 2 || byteCheckType == 4) {
                            String localHash = null;
                            try {
                                if (byteCheckType == 1) {
                                    publishMessage("Generating...MD5");
                                    localHash = BitmapLoader.md5(StorageLocation.openInputStream(contentResolver, destFile, outFile), this);
                                } else if (byteCheckType == 2) {
                                    publishMessage("Generating...SHA-1");
                                    localHash = BitmapLoader.sha1(StorageLocation.openInputStream(contentResolver, destFile, outFile), this);
                                } else if (byteCheckType == 4) {
                                    publishMessage("Generating...SHA-256");
                                    localHash = BitmapLoader.sha256(StorageLocation.openInputStream(contentResolver, destFile, outFile), this);
                                }
                                if (!localHash.equalsIgnoreCase(chunkedMd5)) {
                                    errDisp = String.format(Locale.US, "'%s' file's checksum did not match", new Object[]{destFile.getName()});
                                    HashMap<String, String> mismatchInfo = new HashMap<>();
                                    if (destFile != null) {
                                        mismatchInfo.put("Path", destFile.getAbsolutePath());
                                    }
                                    mismatchInfo.put("Inner Index", new StringBuilder().append(j).toString());
                                    mismatchInfo.put("Inner Count", new StringBuilder().append(size).toString());
                                    if (dstLocation != null) {
                                        mismatchInfo.put("EI Root", new StringBuilder().append(dstLocation.path).toString());
                                        mismatchInfo.put("EI Perm", new StringBuilder().append(dstLocation.hasTreeUri()).toString());
                                    }
                                    CrashReporter.reportExceptionWithMap(mismatchInfo, new Exception("Checksum didn't match"));
                                }
                            } catch (FileNotFoundException ex) {
                                HashMap<String, String> notFoundInfo = new HashMap<>();
                                if (destFile != null) {
                                    notFoundInfo.put("Path", destFile.getAbsolutePath());
                                }
                                notFoundInfo.put("Inner Index", new StringBuilder().append(j).toString());
                                notFoundInfo.put("Inner Count", new StringBuilder().append(size).toString());
                                notFoundInfo.put("SV", new StringBuilder().append(serverVersion).toString());
                                if (dstLocation != null) {
                                    notFoundInfo.put("EI Root", new StringBuilder().append(dstLocation.path).toString());
                                    notFoundInfo.put("EI Perm", new StringBuilder().append(dstLocation.hasTreeUri()).toString());
                                }
                                if (!(efOutInfo == null || efOutInfo[0] == null)) {
                                    notFoundInfo.put("EF Name", efOutInfo[0].getDisplayName());
                                    try {
                                        notFoundInfo.put("EF Path", StorageUtils.getPathFromUri(efOutInfo[0].uri, this.owner.host.getContentResolver()));
                                    } catch (Exception pathError) {
                                        notFoundInfo.put("EF Path", CrashReporter.stackTraceToString(pathError));
                                    }
                                }
                                notFoundInfo.put("IE", CrashReporter.stackTraceToString(ex));
                                CrashReporter.reportExceptionWithMap(notFoundInfo, new Exception("Download File Not Found"));
                                errDisp = new StringBuilder(String.valueOf(String.format(Locale.US, "Unable to find '%s'", new Object[]{destFile.getAbsolutePath()}))).append("\n\nIf you keep seeing this error, please report it.").toString();
                            }
                        }
                        boolean saved = true;
                        // Any error blocks on owner.actionQueue for the user's choice. Abort
                        // throws into the catch below, which deletes the file and stops this
                        // folder. Retry stores destFile in file and restarts the same entry with j
                        // unchanged. Ignore counts the file with state 1 and keeps it unrecorded;
                        // any other action counts it as saved.
                        if (!TextUtils.isEmpty(errDisp)) {
                            this.owner.showPrompt(errDisp, 1, true);
                            ErrorAction act = (ErrorAction) this.owner.actionQueue.take();
                            if (act == ErrorAction.Abort) {
                                throw new ExplorerException("Terminated");
                            } else if (act == ErrorAction.Retry) {
                                file = destFile;
                                continue;
                            } else if (act == ErrorAction.Ignore) {
                                reportProgress(sitem, 1, srcSize);
                                saved = false;
                            }
                        }
                        // State 0 marks a saved file: its path joins createdFiles for the media
                        // scan, and a positive server date becomes its modification time.
                        if (saved) {
                            reportProgress(sitem, 0, srcSize);
                            this.createdFiles.add(destFile.getAbsolutePath());
                            if (Build.VERSION.SDK_INT < 8) {
                                Intents.scanFile(destFile);
                            }
                            if (timestamp != null && timestamp.getTime() > 0) {
                                destFile.setLastModified(timestamp.getTime());
                            }
                        }
                        publishMessage("");
                    } catch (Exception downloadError) {
                        // Errors raised after cancelTask are neither shown nor reported, since
                        // aborted is set. The partial local file and any document are deleted, and
                        // the task result becomes false. The outer loop then moves on to the next
                        // folder.
                        this.errored = true;
                        if (!this.aborted) {
                            this.lastError = downloadError;
                            UiHelper.postException(downloadError);
                            // Unexpected errors close the connection and are reported with free
                            // space, sizes, position and storage details.
                            if (WifiServerExplorer.isUnexpectedError(downloadError)) {
                                this.connection.close();
                                String freeSpaceText;
                                try {
                                    freeSpaceText = BitmapLoader.formatSize(new File(this.owner.downloadPath).getUsableSpace());
                                } catch (Exception spaceError) {
                                    freeSpaceText = "Error : " + spaceError.getClass() + ", " + downloadError.getMessage();
                                }
                                HashMap<String, String> errorInfo = new HashMap<>();
                                if (destFile != null) {
                                    errorInfo.put("Path", destFile.getAbsolutePath());
                                }
                                errorInfo.put("FreeSpace", freeSpaceText);
                                errorInfo.put("Size", BitmapLoader.formatSize(srcSize));
                                errorInfo.put("OAF", new StringBuilder().append(this.overwriteAll).toString());
                                if (this.queue.totalSize > 0) {
                                    errorInfo.put("TotalSize", BitmapLoader.formatSize(this.queue.totalSize));
                                } else {
                                    errorInfo.put("LastRealSize", new StringBuilder().append(srcSize).toString());
                                    errorInfo.put("TotalSize", new StringBuilder().append(this.queue.totalSize).toString());
                                }
                                errorInfo.put("Inner Index", new StringBuilder().append(j).toString());
                                errorInfo.put("Inner Count", new StringBuilder().append(size).toString());
                                errorInfo.put("SV", new StringBuilder().append(serverVersion).toString());
                                if (dstLocation != null) {
                                    errorInfo.put("EI Root", new StringBuilder().append(dstLocation.path).toString());
                                    errorInfo.put("EI Perm", new StringBuilder().append(dstLocation.hasTreeUri()).toString());
                                }
                                if (!(efOutInfo == null || efOutInfo[0] == null)) {
                                    errorInfo.put("EF Name", efOutInfo[0].getDisplayName());
                                }
                                CrashReporter.reportExceptionWithMap(errorInfo, downloadError);
                            }
                        }
                        if (destFile != null) {
                            destFile.delete();
                        }
                        if (!(efOutInfo == null || efOutInfo[0] == null)) {
                            SafDocuments.deleteDocument(efOutInfo[0].uri);
                        }
                        success = false;
                        // the remaining files of this folder are skipped
                        break;
                    } finally {
                        // Runs on every exit from the try, including the retry continue, so the
                        // file stream is closed each time.
                        Intents.closeQuietly(bos);
                    }
                    j++;
                }
            }
            return success;
        } catch (Exception error) {
            this.errored = true;
            if (!this.aborted) {
                this.lastError = error;
                UiHelper.postException(error);
                if (WifiServerExplorer.isUnexpectedError(error)) {
                    this.connection.close();
                    CrashReporter.reportThrowable(error);
                }
            }
            return false;
        } finally {
            this.connection.close();
        }
    }

    /**
     * Builds the summary from the notifier's success and fail counts. 0 and 0 give "No file was
     * downloaded"; 0 and 1 give "1 file was downloaded, hash failed"; 1 and 0 give "1 file was
     * downloaded"; 1 and 1 give a fixed two-file text. Any other pair is summed, so 3 and 1 give
     * "4 files were downloaded, 1 file(s) hash failed".
     */
    String getResultMessage() {
        int s = this.progressNotifier.successCount;
        int f = this.progressNotifier.failCount;
        return s == 0 && f == 0 ? "No file was downloaded" : (s != 0 || f != 1) ? (s != 1 || f != 0) ? (s == 1 && f == 1) ? "2 files were downloaded, 1 file's hash failed" : String.valueOf(s + f) + " files were downloaded" + (f > 0 ? ", " + f + " file(s) hash failed" : "") : "1 file was downloaded" : "1 file was downloaded, hash failed";
    }

    /**
     * Deletes nothing: it hands createdFiles to the media scan on API 8 or later, skipping it when
     * overwriteAll is set or nothing was saved.
     */
    void cleanupCreatedFiles() {
        if (this.createdFiles.size() > 0 && !this.overwriteAll && Build.VERSION.SDK_INT >= 8) {
            Intents.scanMediaFiles(this.createdFiles);
        }
    }

    /**
     * Clears the owner's busy state, scans created files and frees both locks. The dialog is
     * dismissed when ActionHandler is ready, otherwise finished with a cancel title and the
     * summary. fetchCallback is told true and then cleared, so it fires once.
     */
    @Override
    protected void onCancelled() {
        this.owner.setBusyState(false);
        cleanupCreatedFiles();
        if (this.progressNotifier.isShowing()) {
            if (ActionHandler.instance.isReady()) {
                this.progressNotifier.dismissDialog();
            } else {
                this.progressNotifier.finish("Download cancelled", getResultMessage(), this.lastError);
            }
        }
        if (this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
        if (this.wifiLock.isHeld()) {
            this.wifiLock.release();
        }
        if (this.owner.fetchCallback != null) {
            this.owner.fetchCallback.onMessage(true, null);
            this.owner.fetchCallback = null;
        }
    }

    /**
     * State codes as used here: 0 saved, 1 kept after an ignored error, 2 skipped; size is the
     * byte count credited for the item.
     */
    void reportProgress(ExplorerItem info, int state, long size) {
        this.progressNotifier.onItemDone(info, state, size);
    }

    /**
     * Status text travels through publishProgress tagged with action 9, which onProgressUpdate
     * routes to the notifier; an empty string is sent to reset it.
     */
    void publishMessage(String pinfo) {
        publishProgress(9, pinfo);
    }

    /**
     * Picks the dialog title from the result and from whether the queue had files, then releases
     * the locks and tells fetchCallback false once. With overwriteAll and at least one saved file,
     * the dialog is dismissed. If no error was caught, the last file's path goes to returnResult
     * in detail mode, or to cacheUrlFile otherwise.
     */
    @Override
    protected void onPostExecute(Boolean result) {
        this.owner.setBusyState(false);
        cleanupCreatedFiles();
        if (this.progressNotifier.isShowing()) {
            if (result.booleanValue()) {
                if (this.queue.fileCount > 0) {
                    this.progressNotifier.finish("Download finished", getResultMessage(), this.lastError);
                } else {
                    this.progressNotifier.finish("Done", getResultMessage(), this.lastError);
                }
            } else {
                this.progressNotifier.finish("Download aborted", getResultMessage(), this.lastError);
            }
        }
        if (this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
        if (this.wifiLock.isHeld()) {
            this.wifiLock.release();
        }
        this.owner.setBusyState(false);
        if (this.owner.fetchCallback != null) {
            this.owner.fetchCallback.onMessage(false, null);
            this.owner.fetchCallback = null;
        }
        if (this.overwriteAll && this.createdFiles.size() > 0) {
            this.progressNotifier.dismissDialog();
            if (!this.errored) {
                if (this.owner.isDetailMode()) {
                    this.owner.returnResult(this.currentPath);
                } else {
                    this.owner.cacheUrlFile(this.currentPath);
                }
            }
        }
    }

    /**
     * Marks the owner busy and shows the progress dialog before the background work starts.
     */
    @Override
    protected void onPreExecute() {
        this.owner.setBusyState(true);
        this.progressNotifier.showDialog();
        super.onPreExecute();
    }

    /**
     * Lets the hash helpers and TransferProgress, which receive this task, stop early once it is
     * cancelled.
     */
    @Override
    public boolean shouldCancel() {
        return isCancelled();
    }

    /**
     * Only action 9 is handled; its second value is the status text.
     */
    @Override
    protected void onProgressUpdate(Object... values) {
        int action = Integer.parseInt(values[0].toString());
        if (action == 9) {
            this.progressNotifier.setInfo(values[1].toString());
        }
    }
}
