/*
 * Uploads a local folder tree to a remote server as a background task, over one request
 * connection. The constructor sets the progress totals and acquires wake and Wi-Fi locks.
 * onPreExecute marks the explorer busy and shows the dialog, doInBackground runs runUpload, and
 * onPostExecute or onCancelled report a summary and release the locks. For each folder, protocol 7
 * and above first sends a folder record. Each file then gets an upload request, an optional
 * overwrite prompt, a header with a hash and 16 KB blocks, and the server's verdict drives retry,
 * ignore or abort. cancelTask closes the open request, and the closing flag keeps the resulting
 * error from being reported.
 */
package dorlemex.Explorer.Server;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import dorlemex.Exceptions.CancelledException;
import dorlemex.Exceptions.ExplorerException;
import dorlemex.Explorer.Base.AppSettings;
import dorlemex.Explorer.Base.DrawableIds;
import dorlemex.Explorer.Base.ExplorerItem;
import dorlemex.Explorer.Base.TransferProgress;
import dorlemex.IO.BitmapDataInput;
import dorlemex.IO.BitmapDataOutput;
import dorlemex.IO.ErrorAction;
import dorlemex.IO.ByteArrayStream;
import dorlemex.IO.FolderItem;
import dorlemex.IO.FileItem;
import dorlemex.IO.FileNode;
import dorlemex.helpers.BitmapLoader;
import dorlemex.helpers.CompatAsyncTask;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.FlagUtils;
import dorlemex.helpers.Logger;
import dorlemex.helpers.StorageUtils;
import dorlemex.helpers.TimeUtils;
import dorlemex.helpers.UiHelper;
import dorlemex.helpers.WindowsPathUtils;
import dorlemex.contracts.Cancelable;
import dorlemex.Exceptions.ExplorerException;
import dorlemex.Explorer.Base.ActionHandler;
import dorlemex.Explorer.Base.ExplorerItem;
import dorlemex.IO.BitmapDataInput;
import dorlemex.IO.BitmapDataOutput;
import dorlemex.IO.ByteArrayStream;
import dorlemex.IO.FileItem;
import dorlemex.IO.FileNode;
import dorlemex.IO.FolderItem;

/**
 * Progress values are a code and an argument, and only code 9 with a status string is handled; the
 * Boolean result comes from runUpload. shouldCancel exposes isCancelled, and this task is handed
 * to the hash helpers as that Cancelable.
 */
public class UploadTask extends
		CompatAsyncTask<Void, Object, Boolean> implements
		Cancelable {

	/**
	 * Supplies the connection, server info, host context, dialogs and the action queue used to
	 * wait for the user's error choice.
	 */
	final WifiServerExplorer explorer;
	private TransferProgress progress;

	/**
	 * Holds the last exception reported while not closing; both end callbacks pass it to
	 * progress.finish.
	 */
	Exception lastError;

	/**
	 * After the constructor this always ends with a separator, so cutting it off a file's absolute
	 * path leaves the path relative to the upload base.
	 */
	String basePath;

	/**
	 * Tree walked by runUpload; its fileCount and totalSize set the progress totals, and a
	 * fileCount of zero makes runUpload return false at once.
	 */
	FolderItem root;

	public UploadTask(WifiServerExplorer browser, Context context,
			String remoteDir, String localPath, FolderItem root, boolean deleteAfter,
			int flags) {
		super();
		this.explorer = browser;
		this.flags = flags;
		this.root = root;
		this.totalSize = root.totalSize;

		basePath = localPath;
		deleteAfterUpload = deleteAfter;
		Logger.logInfo("Base Path : " + basePath);
		// With a separator of "/", "/sdcard/Pics" becomes "/sdcard/Pics/", so
		// "/sdcard/Pics/a/b.jpg" later trims to "a/b.jpg" with no leading separator.
		if (!basePath.endsWith(StorageUtils.fileSeparator))
			basePath += StorageUtils.fileSeparator;

		this.remoteDir = remoteDir;

		Logger.logInfo("Base Path New : " + basePath);

		progress = new TransferProgress("Uploading...", this, explorer.host,
				localPath, this.remoteDir,
				DrawableIds.stat_sys_upload, true, root);
		progress.setListener(new DismissListener(this));

		progress.setTotals(root.fileCount, this.totalSize);

		// keep the device awake while uploading large files
		PowerManager pm = (PowerManager) browser.host.getSystemService(Context.POWER_SERVICE);
		// Both locks are taken here and released only in onPostExecute or onCancelled.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
				"WPCFEWakeLockTag"); // Debugging tag
		wakeLock.acquire();

		// keep wifi awake while uploading large files
		WifiManager wm = (WifiManager) browser.host.getSystemService(Context.WIFI_SERVICE);
		wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL,
				"WPCFEWifiLockTag"); // Debugging tag
		// Not reference counted, so the single release in the end callbacks frees the lock however
		// often it was acquired.
		wifiLock.setReferenceCounted(false);
		wifiLock.acquire();

	}

	PowerManager.WakeLock wakeLock;
	WifiManager.WifiLock wifiLock;

	@Override
	public boolean cancelTask(boolean interrupt) {
		// closing is set before the request is closed, so the exception the worker thread then
		// gets from the closed socket is not shown or reported. Before runUpload assigns request,
		// only the task itself is cancelled.
		boolean cancelled = super.cancelTask(interrupt);
		if (request != null)
			try {
				closing = true;
				request.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		return cancelled;
	}

	RequestPacket request;
	boolean closing = false;
	String remoteDir;
	boolean deleteAfterUpload;

	@Override
	protected Boolean doInBackground(Void... params) {

		// Priority is raised for the transfer and restored in finally, even when runUpload throws.
		int prio = Thread.currentThread().getPriority();
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

		try {
			return runUpload();
		} catch (Exception e) {
			// Catches what escapes runUpload's own handling, for example from building the
			// RequestPacket, and then returns false.
			UiHelper.postException(e);
		} finally {
			Thread.currentThread().setPriority(prio);
		}
		return false;
	}

	/**
	 * Failed-hash files still count as uploaded; for example 3 successes and 2 failures give "5
	 * files were uploaded, 2 file(s) hash failed".
	 */
	String getSummary() {
		int successCount = progress.successCount;
		int failCount = progress.failCount;

		if (successCount == 0 && failCount == 0)
			return "No file was uploaded";
		else if (successCount == 0 && failCount == 1)
			return "1 file was uploaded, hash failed";
		else if (successCount == 1 && failCount == 0)
			return "1 file was uploaded";
		else if (successCount == 1 && failCount == 1)
			return "2 files were uploaded, 1 file's hash failed";
		else
			return (successCount + failCount)
					+ " files were uploaded"
					+ ((failCount > 0) ? ", " + failCount
							+ " file(s) hash failed" : "");
	}

	@Override
	protected void onCancelled() {
		explorer.setBusyState(false);
		if (progress.isShowing()) {
			// When the ActionHandler reports ready, the dialog is dismissed without a summary;
			// otherwise it is finished with the cancel summary.
			if (ActionHandler.instance.isReady())
				progress.dismissDialog();
			else
				progress.finish("Upload cancelled", getSummary(), lastError);
		}

		// release wakelock
		if (wakeLock.isHeld())
			wakeLock.release();
		if (wifiLock.isHeld())
			wifiLock.release();
	}

	/**
	 * Marks the list item with the server's name when it differs from the local one, ignoring
	 * case, then passes the state (0 done, 1 failed, 2 skipped) and the size to the progress.
	 * oldName must be non-null whenever newName is non-empty.
	 */
	void updateFileProgress(ExplorerItem item, String oldName, String newName,
			int newState, long size) {

		if (item != null) {
			if (!TextUtils.isEmpty(newName) && !oldName.equalsIgnoreCase(newName))
				item.setNote(newName);
		}

		progress.onItemDone(item, newState, size);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		explorer.setBusyState(false);
		if (progress.isShowing()) {
			if (result)
				progress.finish("Upload finished", getSummary(), lastError);
			else
				progress.finish("Upload aborted", getSummary(), lastError);
		}
		// release wakelock
		if (wakeLock.isHeld())
			wakeLock.release();
		if (wifiLock.isHeld())
			wifiLock.release();
		// Only the normal completion path notifies the explorer; onCancelled does not.
		explorer.onTransferEnded(false);
	}

	@Override
	protected void onPreExecute() {
		explorer.setBusyState(true);
		progress.showDialog();
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		// The code arrives boxed, so it is parsed from its string form; codes other than 9 are
		// ignored.
		final int what = Integer.parseInt(values[0].toString());
		switch (what) {

		case 9:
			progress.setInfo(values[1].toString());
			break;
		}

	}

	void publishStatus(String detail) {
		publishProgress(9, detail);
	}

	long totalSize;
	/**
	 * Set once, from the first uploaded file: its first path component under basePath, or the
	 * server's name when that component is the file itself.
	 */
	String focusName = "";
	boolean failed = false;
	/**
	 * Bits as tested below: 1 ask the user, 2 keep the answer for later files, 4 never ask, 8
	 * overwrite, 16 skip. The dialog's answer replaces this field when it carries bit 2.
	 */
	int flags;

	@Override
	public boolean shouldCancel() {
		return isCancelled();
	}

	boolean runUpload() {

		if (root.fileCount == 0) {
			UiHelper.postLongToast("Nothing found to upload");
			return false;
		}
		boolean success = true;
		// The request is stored before connecting, so cancelTask can close it even while connect
		// is running.
		RequestPacket r = new RequestPacket(explorer.connection.protocolVersion);
		request = r;
		r.user = explorer.connection.user;
		r.password = explorer.connection.password;

		try {
			ServerInfo info = new ServerInfo();
			ConnectResultChecker.checkResult(
					r.connect(explorer.connection.host, explorer.serverInfo.sortMode, info), r);
			// The protocol version the server reports gates every optional field sent below.
			int vs = info.protocolVersion;
			// Per-file headers and data blocks go straight to the socket stream, while request
			// packets go through r.send on the same socket.
			BitmapDataOutput bw = new BitmapDataOutput(
							r.getSocket().getOutputStream());
			// set when a file is sent again after a failed checksum
			boolean retrying = false;
			// set when the user chooses Abort in the error dialog
			boolean aborted = false;
			int hashes;
			// Hash codes: 0 none, 1 MD5, 2 SHA-1, 4 SHA-256. For example, a choice of 4 against a
			// minimumVersion carrying only bits 1 and 2 falls back to 1. Versions 2 to 5 use MD5
			// only when matching is on and an algorithm is chosen, and earlier versions always use
			// MD5.
			if (vs >= 6) {
				hashes = AppSettings.getChecksumAlgoTypeOnUpload();
				// fall back to MD5 when the server lacks the chosen hash
				if (hashes != 0 && !FlagUtils.hasFlag(explorer.serverInfo.minimumVersion, hashes))
					hashes = 1;
			} else if (vs >= 2) {
				hashes = AppSettings.isMatchMd5OnUpload() && AppSettings.getChecksumAlgoTypeOnUpload() != 0 ? 1 : 0;
			} else
				hashes = 1;
			// Passed to resolveTarget for every file; any non-empty message posts an action and
			// aborts the whole upload.
			long maxSize = ActionHandler.instance.getStartOffset();
			for (FolderItem x : root) {

				// Opcode 6 announces the folder: its Windows path under remoteDir, modification
				// time and hidden flag. Reply bytes 2, 4 and 100 abort, and any other value
				// continues.
				if (vs >= 7 && x instanceof FileNode) {
					FileNode d = (FileNode) x;
					// Local separators become backslashes, so "a/b" is joined under remoteDir as
					// "a\b".
					String dir = x.build().replace(
					StorageUtils.fileSeparator, "\\");
					ByteArrayStream ms = new ByteArrayStream();
					ms.writeByte(6);
					ms.writeString(WindowsPathUtils.joinWindowsPath(
							remoteDir, dir));
					ms.writeLong(d.file.lastModified());
					ms.writeBoolean(d.file.isHidden());
					byte[] p = ms.toByteArray2();
					ms.close();
					if (!r.send(p))
						throw new ExplorerException(
								"Server disconnected");
					p = r.receive();
					if (p == null)
						throw r.getLastError();
					if (p[0] == 2)
						throw new ExplorerException(
								"You're not allowed to upload, check Permissions");
					else if (p[0] == 4)
						throw new ExplorerException(
								"Upload is not allowed in target directory");
					
					else if (p[0] == 100)
						throw new ExplorerException(
								"An error occured, check in server.");
				}
				ArrayList files = x.getFiles();
				// z is fixed before the loop, and Retry decrements y so the continue revisits the
				// same file.
				for (int y = 0, z = files.size(); y < z; y++) {

					if (isCancelled())
						throw new CancelledException();

					FileItem file = (FileItem) files.get(y);

					File f = file.file;
					String path = file.file.getAbsolutePath();
					long size = f.length();
					String name = f.getName();

					String message = ActionHandler.instance.resolveTarget(name, size, maxSize);
					if (!TextUtils.isEmpty(message)) {
						ActionHandler.instance.postAction(message,
								explorer.getContext());
						throw new ExplorerException(message);
					}

					String relativeFolder = file.build();

					ExplorerItem listItem = progress.selectItem(file);
					{


						// Opcode 1 asks to upload: remoteDir, the file's relative path and its
						// byte size.
						ByteArrayStream ms = new ByteArrayStream();
						ms.writeByte(1);
						ms.writeString(remoteDir);
						ms.writeString(relativeFolder);
						ms.writeLong(size);

						byte[] request = ms.toByteArray2();
						ms.close();
						if (!r.send(request))
							throw new ExplorerException(
									"Server disconnected");
						byte[] response = r.receive();
						if (response == null)
							throw r.getLastError();
						// An empty reply is reported with the protocol version before being
						// thrown.
						if (response.length == 0) {

							ExplorerException ke = new ExplorerException(
									"Unknown error occured");

							CrashReporter.reportExceptionWithData("SV", vs + "" , ke);
							throw ke;
						}

						ByteBuffer byteBuffer = ByteBuffer.wrap(
								response);
						// Any remote size and time after the result byte are little-endian longs.
						byteBuffer
								.order(ByteOrder.LITTLE_ENDIAN);
						// 1 means the file exists, 2 to 5 abort, and any other value is treated as
						// a new file.
						int resultByte = byteBuffer.get();
						if (resultByte == 2) {
							throw new ExplorerException(
									"You're not allowed to upload, check Permissions");
						}
						if (resultByte == 3) {
							throw new ExplorerException(
									"Not enough space in target directory");
						}
						else if (resultByte == 4) {
							throw new ExplorerException(
									"Upload is not allowed in target directory");
						}

						if (resultByte == 5) {
							ByteStreamReader sr = new ByteStreamReader(
									response);
							sr.readByte();
							String errorMessage = sr.readString();
							sr.close();
							throw new ExplorerException(errorMessage);
						}

						boolean fileExists = resultByte == 1;
						long remoteFileSize = -1;
						Date date = null;

						// Only protocol 2 and above send the remote size and Unix time used by the
						// exists dialog.
						if (vs >= 2 && fileExists) {
							remoteFileSize = byteBuffer.getLong();
							long unix = byteBuffer.getLong();
							date = TimeUtils.fromUnixTime(unix);
						}

						boolean overwrite = false;
						// A retried file skips the exists prompt once, and the flag is cleared for
						// the next file.
						if (retrying) {
							// a retried file is sent again without asking
							retrying = false;
						} // ask only when remote file exists
						else if (!FlagUtils.hasFlag(flags, 4)
								&& fileExists) {

							// Without bit 1 the standing flags decide; the dialog blocks, and its
							// interruption becomes an ExplorerException.
							int thisFlags = flags;
							// flag 1: ask the user, flag 2: remember the answer
							if (FlagUtils.hasFlag(flags, 1)) {
								try {
									String remoteParent = WindowsPathUtils.windowsParentDirectory(
													WindowsPathUtils.joinWindowsPath(
																    remoteDir, relativeFolder));
									thisFlags = explorer.showExistsDialog(new RemoteThumbnail(explorer.host,
											name, date, remoteFileSize,
											remoteParent, f,
											vs, explorer.currentServer,
											2,
											explorer.serverInfo.sortMode,
											explorer.serverInfo.extraParams),
											vs >= 2);
									if (FlagUtils.hasFlag(thisFlags, 2))
										flags = thisFlags;
								} catch (InterruptedException e) {
									throw new ExplorerException("Interrupted");
								}

							}

							// flag 16: skip the file, flag 8: overwrite it
							if (FlagUtils.hasFlag(thisFlags, 16)) {
								updateFileProgress(
										listItem,
										name, null,
										2 /* skipped */,
										size);
								// A false marker tells the server that no data follows for this
								// file.
								bw.writeBoolean(false);
								continue;
							} else if (FlagUtils.hasFlag(
									thisFlags, 8))
								overwrite = true;
						}

						// Checked before any header byte is written, so this exception leaves the
						// stream untouched.
						if (!f.canRead())
							throw new Exception("'"
									+ name
									+ "' file is locked");

						boolean firstBlock = true;
						BufferedInputStream is = null;
						try {

							// Each failure before the header first writes a false marker, so the
							// server sees the file declined.
							try {
								is = new BufferedInputStream(new FileInputStream(f));
							} catch (Exception openError) {
								bw.writeBoolean(false);
								throw openError;
							}

							if (isCancelled()) {
								bw.writeBoolean(false);
								Thread.sleep(150);
								throw new CancelledException();
							}

							// The whole file is hashed before any data is sent; with hashes 0 both
							// strings stay empty.
							String uploadHash = "";
							String uploadHashAlgorithm = "";
							try {
								if (hashes == 1) {
									publishStatus("Generating..."
											+ (uploadHashAlgorithm = "MD5"));
									uploadHash = BitmapLoader.md5(path, this);
								} else if (hashes == 2) {
									publishStatus("Generating..."
											+ (uploadHashAlgorithm = "SHA-1"));
									uploadHash = BitmapLoader.sha1(path, this);
								} else if (hashes == 4) {
									publishStatus("Generating..."
											+ (uploadHashAlgorithm = "SHA-256"));
									uploadHash = BitmapLoader.sha256(path, this);
								}
							} catch (Exception hashError) {
								bw.writeBoolean(false);
								throw hashError;
							}
							publishStatus("");

							// The header order is a true marker, the hash, then overwrite (v2+),
							// modification time (v3+) and hash type (v6+); the server reads it in
							// this order.
							bw.writeBoolean(true);

							bw.writeString(uploadHash);

							if (vs >= 2) {
								bw.writeByte(
										overwrite ? 1
												: 0);
							}
							if (vs >= 3)
								bw
										.writeLong(f
												.lastModified());
							if (vs >= 6) {
								bw.writeByte(hashes);
							}

							long totalWritten = 0;
							// The buffer holds 16 × 1024 = 16384 bytes, and each block is preceded
							// by a true marker.
							byte[] n1k = new byte[16 * 1024];
							int read = 0;
							// an empty file is sent as one empty block
							while (size == 0
									|| ((read = is.read(
											n1k, 0,
											n1k.length)) > 0)) {

								bw.writeBoolean(true);

								bw.write(n1k, 0,
										read);

								totalWritten += read;

								progress.setTransferred(
										totalWritten,
										size,
										firstBlock);
								firstBlock = false;

								if (isCancelled()) {
									bw.writeBoolean(false);
									Thread.sleep(150);
									throw new CancelledException();
								}

								// For size 0 the read is skipped, so read stays 0 and one true
								// marker with zero bytes is written before this break.
								if (size == 0)
									break;
							}

							is.close();
							is = null;

							if (!TextUtils.isEmpty(uploadHash))
								publishStatus("Comparing..."
										+ uploadHashAlgorithm);

							// The server answers with a code byte, then, from protocol 2, the name
							// under which it stored the file.
							BitmapDataInput sr = new BitmapDataInput(
									r.getSocket()
											.getInputStream());

							int code = sr
									.readByte();

							String tempName = (vs >= 2) ? sr
									.readString()
									: name;

							// Code 1 is invalid data and 2 a checksum mismatch; any other code
							// counts as success.
							String errorMsg = null;
							if (code == 1)
								errorMsg = String
										.format(Locale.US,
												"Invalid data sent '%s'",
												name);
							else if (code == 2)
								errorMsg = String
										.format(Locale.US,
												"'%s' file's checksum did not match",
												name);

							publishProgress(9, "");

							if (!TextUtils
									.isEmpty(errorMsg)) {

								// The prompt's choice is delivered through actionQueue, and take
								// blocks this thread until it arrives.
								explorer.showPrompt(errorMsg, 1, true);

								ErrorAction userOption = (ErrorAction) explorer.actionQueue
										.take();

								if (userOption == ErrorAction.Abort) {
									aborted = true;
									throw new ExplorerException(
											"Terminated");
								}

								// Ignore records the file as failed. Any option other than Abort,
								// Retry or Ignore falls through and the file is recorded as done.
								if (userOption == ErrorAction.Retry) {
									retrying = true;
									y--;
									continue;
								} else if (userOption == ErrorAction.Ignore) {
									updateFileProgress(
											listItem,
											name,
											tempName,
											1 /* failed */,
											size);
									continue;
								}

							}

							updateFileProgress(
									listItem,
									name,
									tempName, 0 /* done */,
									size);

							// For example, base "/sdcard/Pics/" and path "/sdcard/Pics/a/b.jpg"
							// give "a". A file directly under the base gives its own name, which
							// is replaced by the server's stored name.
							if (TextUtils
									.isEmpty(focusName)) {
								try {
									focusName = path
											.substring(basePath
													.length());
									if (focusName
											.startsWith(StorageUtils.fileSeparator)) {
										focusName = focusName
												.substring(1);
									}
									int index = focusName
											.indexOf(StorageUtils.fileSeparator);
									if (index != -1) {
										focusName = focusName
												.substring(
														0,
														index);
									}
									if (focusName
											.equalsIgnoreCase(name)) {
										focusName = tempName;
									}
									Logger.logError("Focus Name : "
											+ focusName);
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							}

							// Deletion happens only after the file is recorded as done; skipped,
							// ignored and failed files are kept.
							if (deleteAfterUpload)
								f.delete();
						} catch (Exception ex) {
							// Any per-file error, including the "Terminated" abort, lands here.
							// The break leaves the rest of this folder, and the outer loop moves
							// to the next folder unless aborted.
							success = false;
							failed = true;
							if (!closing) {
								ex.printStackTrace();
								lastError = ex;
								UiHelper.postException(ex);
								if (WifiServerExplorer.isUnexpectedError(ex)) {
									CrashReporter.reportExceptionWithData("SV", vs + "" , ex);
									r.close();
									
								}
									
							}
							// skip the remaining files of this folder
							break;
						} finally {
							if (is != null)
								is.close();
						}

					}
				}
				// Abort stops the whole tree, not just the current folder.
				if (aborted)
					break;
			}
		} catch (Exception ex) {
			// Connection, folder-record, cancellation and resolveTarget errors end the whole
			// upload here.
			success = false;
			failed = true;
			if (!closing) {
				ex.printStackTrace();
				lastError = ex;
				UiHelper.postException(ex);
				if (WifiServerExplorer.isUnexpectedError(ex)) {
					r.close();
					CrashReporter.reportThrowable(ex);
				}
			}
		} finally {
			// close the session
			r.close();
		}

		// False when any file or folder step failed, even if other files were uploaded.
		return success;

	}

	
}
