/*
 * Lists one directory on a background thread, fills the explorer's shared folder, file and cache
 * lists, then redraws the explorer on the UI thread. onPreExecute marks the explorer busy and
 * shows the progress modal. doInBackground hands off to listDirectory, which may retry once with a
 * fallback path, and onPostExecute passes the outcome to onResult. Both onResult and onCancelled
 * clear the busy state, the resolved-path fields and the saved scroll state, and hide the progress
 * UI, so those explorer fields last for one load only.
 */
package dorlemex.Explorer.Phone;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import dorlemex.Explorer.Base.AppSettings;
import dorlemex.IO.DrawableCache;
import dorlemex.IO.FileItem3;
import dorlemex.IO.ScrollState;
import dorlemex.IO.StorageLocation;
import dorlemex.compat.HoneycombCompat;
import dorlemex.compat.StorageCompat;
import dorlemex.helpers.BitmapLoader;
import dorlemex.helpers.CompatAsyncTask;
import dorlemex.helpers.UiHelper;
import dorlemex.helpers.Intents;
import dorlemex.helpers.Logger;
import dorlemex.helpers.PathUtils;
import dorlemex.helpers.StorageUtils;
import dorlemex.helpers.TextUtils2;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * No input parameters; the progress values are never published; the Boolean result is true only
 * when a listing succeeded.
 */
public class DirectoryLoader extends CompatAsyncTask<Void, Object, Boolean> {

	String path;
	String selectName;
	boolean showAsList;
	int openMode;
	/**
	 * Position of the entry whose path equals selectName, looked up after sorting; stays -1 when
	 * no name is given or none matches.
	 */
	int selectedIndex = -1;
	/**
	 * Directory tried once when path cannot be listed; null or empty means no retry.
	 */
	String fallbackPath;
	/**
	 * Scroll state tried first in onResult; only when it cannot be restored are the explorer's
	 * savedState and selectedIndex applied.
	 */
	ScrollState fileFilter;
	final PhoneExplorerBase explorer;

	public DirectoryLoader(PhoneExplorerBase explorer, Context context, String dir, String selectItem, boolean isListMode, int openMode,
						   String altPath, ScrollState cond) {
		this.explorer = explorer;
		path = dir;
		selectName = selectItem;
		showAsList = isListMode;
		this.openMode = openMode;
		fallbackPath = altPath;
		fileFilter = cond;
	}

	@Override
	protected Boolean doInBackground(Void... voids) {
		return listDirectory(voids);
	}

	@Override
	protected void onPreExecute() {
		explorer.setBusyState(true);
		explorer.progressModal.show("Opening...", null, null);
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Object... values) {

	}

    @Override
    protected void onPostExecute(Boolean result) {
        onResult(result);
    }

	/**
	 * Runs on the UI thread. On success it redraws, restores the scroll position, updates the
	 * header, starts thumbnails and stores currentPath under "LastPath". In every case it stops
	 * the refresh spinner, hides the modal and resets the one-shot explorer fields.
	 */
	protected void onResult(Boolean result) {
		explorer.setBusyState(false);
        explorer.hasQueuedAction();
		if (result) {
			explorer.reloadCurrent();
			if (!explorer.restoreScroll(fileFilter)) {
				explorer.restoreScroll(explorer.savedState);
				if (selectedIndex != -1) explorer.gridView.setSelection(selectedIndex);
			}

			// The message for a resolved path is shown once, and the flag is cleared so later
			// loads do not repeat it.
			if (explorer.pathResolved) {
				explorer.pathResolved = false;
				explorer.showCreatedMessage(explorer.resolvedPath);
			}

			explorer.updatePathHeader();
			explorer.onRefreshDone(explorer.currentPath);
			explorer.initialized = explorer.loadThumbnails(openMode);
			// commit writes the preference synchronously before the method goes on.
			explorer.preferences.edit().putString("LastPath", explorer.currentPath).commit();
		}
		explorer.refreshLayout.setRefreshing(false);
		explorer.progressModal.hide();
		explorer.pathResolved = false;
		explorer.resolvedPath = null;
		explorer.savedState = null;
	}

    @Override
    protected void onCancelled() {
        explorer.setBusyState(false);
        explorer.pathResolved = false;
        explorer.resolvedPath = null;
        explorer.savedState = null;
        explorer.progressModal.hide();
        explorer.refreshLayout.setRefreshing(false);
    }

    /**
     * Raises the thread priority for the listing and restores it in finally, so the thread gets
     * its old priority back on success, early return or exception. Any exception is posted to the
     * UI and yields false.
     */
    protected Boolean listDirectory(Void... voids) {

		int originalPriority = Thread.currentThread().getPriority();
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

		try {
			boolean topLevelPath;
			long start = System.nanoTime();
			File directory = new File(path);
			File[] files = directory.listFiles();

			// listFiles returns null when the path is not a listable directory. The fallback gets
			// a single try, and selectName is cleared because that name belonged to the first
			// directory.
			if (files == null) {
				UiHelper.postLongToast(String.format(Locale.US, "Unable to list\n'%s'", path));
				if (TextUtils.isEmpty(fallbackPath)) {
					return false;
				}
				else {
					UiHelper.postLongToast("Opening '" + fallbackPath + "'");
					selectName = "";
					path = fallbackPath;

					directory = new File(path);
					files = directory.listFiles();
					if (files == null) {
						UiHelper.postLongToast(String.format(Locale.US, "Unable to list\n'%s'", path));
						return false;
					}
				}
			}

			// When the check is enabled and the directory lies in a hidden path, every child is
			// treated as hidden.
			boolean isExcepPath = (AppSettings.isHiddenPathCheckEnabled() ? Intents.isHiddenInPath(directory) : false);

		    // A path with at most two parts counts as top level. For example, "/storage" split on
		    // "/" gives "" and "storage", which is two parts, while "/storage/emulated" gives
		    // three. Only top-level entries have their canonical paths resolved below.
		    topLevelPath = directory.getAbsolutePath().split(StorageUtils.separatorPattern).length <= 2;

			// Set after any fallback, so currentPath names the directory that was actually listed.
			explorer.currentPath = path;

			// Only openMode 0 records the path in history.
			if (openMode == 0) {
				explorer.addPathToHistory(explorer.currentPath);
			}
			// The shared lists are emptied here on the background thread and refilled by the loop;
			// onResult later redraws from them.
			explorer.fileSystemCache.clear();
			explorer.folderItems.clear();
			explorer.fileItems.clear();
			explorer.iconCache.clear();
			DrawableCache cache;
			// Before Honeycomb, storage is taken as emulated, so the phone-internal icons become
			// the primary icon set.
			boolean storageIsEmulated = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? HoneycombCompat.isExternalStorageEmulated() : true;
            // Maps storage root paths to the icon set a folder at that path is shown with; lookups
            // use lowercased paths.
            HashMap<String, DrawableCache> cacheByPath = new HashMap<>();
            String phoneDir = Environment.getExternalStorageDirectory().getAbsolutePath();

			String storageDirLower = null;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				File file = StorageCompat.getExternalStorageDir();
				if (file != null) storageDirLower = TextUtils2.toLowerUs(file.getAbsolutePath());
			}
			String path1 = StorageLocation.displayPathAt(0);
			String path2 = StorageLocation.displayPathAt(1);

			cache = !storageIsEmulated ? explorer.sdCardIcons : explorer.phoneInternalIcons;

			if (!TextUtils.isEmpty(phoneDir)) cacheByPath.put(TextUtils2.toLowerUs(phoneDir), cache);

			// Unlike phoneDir, these two keys are stored as returned, without lowercasing.
			if (!TextUtils.isEmpty(path1)) cacheByPath.put(path1, explorer.sdCardIcons);

			if (!TextUtils.isEmpty(path2))  cacheByPath.put(path2, explorer.usbIcons);

			long step1 = System.nanoTime() - start;
			DrawableCache cache1;
			String tempPath;
			String tempPathLower;
			String pathLower;
			String name1;
			String name2;
			File child;
			boolean isExcep;
			boolean showHidden = AppSettings.isShowPhoneHiddenFiles();
			int count = files.length;
			// True only when the directory has no entries at all, counted before hidden entries
			// are skipped.
			explorer.isNarrow = count == 0;
			for (int index = 0; index < count; index++) {
				child = files[index];
				name2 = child.getName();
				name1 = TextUtils2.toLowerUs(name2);
				isExcep = isExcepPath || child.isHidden();
				if (!showHidden && isExcep) continue;

				Date date = new Date(child.lastModified());
				if (child.isDirectory()) {
					tempPath = null;
					pathLower = TextUtils2.toLowerUs(child.getAbsolutePath());
					cache1 = cacheByPath.get(pathLower);
					// Folder names go into fileSystemCache in lowercase.
					explorer.fileSystemCache.addPath(name1);
					// Folders that lead to the primary storage show its path and icon
					if (!pathLower.equals("/storage/emulated/legacy")
							&& !pathLower.equals(storageDirLower)){
						// At top level, a folder whose canonical path differs from its own path
						// keeps the target as tempPath. If that target is a known storage root,
						// the folder takes the root's icon. A target that is the primary storage
						// or the legacy path is shown as phoneDir instead.
						if (topLevelPath) {

							tempPath = child.getCanonicalPath();
							tempPathLower = TextUtils2.toLowerUs(tempPath);

							// Same path after canonicalizing means no link, so no alternate path
							// is shown.
							if (tempPathLower.equals(pathLower)) tempPath = null;
							else if (tempPathLower.equals(storageDirLower)
									|| tempPathLower.equals("/storage/emulated/legacy")) {
								if (cache1 == null) {
									tempPath = phoneDir;
									cache1 = cache;
								}
								else {
									tempPath = phoneDir;
								}
							}
							else if (cache1 == null) cache1 = cacheByPath.get(tempPathLower);
						}
					}
					else {
						// The folder itself is the primary storage or legacy path: it shows
						// phoneDir, and the primary icon unless it already has its own.
						if (cache1 == null) {
							tempPath = phoneDir;
							cache1 = cache;
						}
						else {
							tempPath = phoneDir;
						}
					}

					// Folders with no storage icon use the generic folder icons.
					explorer.folderItems.add(new FileItem3(name2, name2, "", (cache1 == null ? explorer.folderIcons
							: cache1).getDrawable(), false, (byte) 1, child.canRead(), tempPath, (byte) 1, date, 0L, "", false, isExcep));
				}
				else {
					pathLower = TextUtils2.toLowerUs(child.getAbsolutePath());
					String ext1 = PathUtils.getExtension(name2);
					String ext2 = PathUtils.getExtension(name1);
					// Files whose lowercased extension fails the filter are skipped entirely: they
					// are neither listed nor counted.
					boolean accepted = explorer.matchesFilter(ext2);
					// 100 by default; set to 0 for a top-level file whose canonical path differs,
					// and tempPath then holds that target.
					byte flags = 100;
					// tempPath is assigned inside the condition, so the comparison and the stored
					// target come from one canonicalization.
					if (topLevelPath && !TextUtils2.toLowerUs(tempPath = child.getCanonicalPath()).equals(pathLower)) {
						flags = 0;
					}
					else {
						tempPath = null;
					}
					if (accepted) {
						Drawable icon = explorer.getFileIcon(child);
						explorer.fileSystemCache.fileCount++;
						long size = child.length();
						explorer.fileItems.add(new FileItem3(name2, name2, BitmapLoader.formatSize(size), icon,
								false, (byte) 0, true, tempPath, flags, date, size, ext1, false, isExcep));
					}
				}
			}
			long step2 = System.nanoTime() - start - step1;
			// Sorting comes before the selection lookup, so selectedIndex refers to the sorted
			// order.
			explorer.sortItems();
			long step3 = System.nanoTime() - start - step2 - step1;

			// Compares paths case-insensitively; the first match wins.
			if (!TextUtils.isEmpty(selectName)) {
				int ret;
				int count5 = showAsList ? explorer.folderItems.size() : explorer.fileSystemCache.size();
				for (ret = 0; ret < count5; ret++) {
					if (((FileItem3) explorer.fileSystemCache.get(ret)).getPath().equalsIgnoreCase(selectName)) {
						selectedIndex = ret;
						break;
					}
				}
				Logger.logInfo("Index to select " + selectedIndex);
			}
			// step1 covers setup, step2 the listing loop and step3 the sort; total adds up all
			// three.
			long total = System.nanoTime() - start;
			String stats = "Directory opened, First Step : " + explorer.toGigabytes(step1) + ", Second Step : " + explorer.toGigabytes(step2) + ", Third Step : " + explorer.toGigabytes(step3) + ", Total time : " + explorer.toGigabytes(total);
			Logger.logError(stats);
			return true;
		}
		catch (Exception ex) {
			UiHelper.postException(ex);
			return false;
		}
		finally {
			Thread.currentThread().setPriority(originalPriority);
		}
	}
}
