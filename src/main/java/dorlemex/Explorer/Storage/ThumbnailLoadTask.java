/*
 * Base background task that walks a list of FileItem3 entries, fills each entry's icon from a file
 * cache or from a subclass loader, and redraws the grid when a visible index gets an icon.
 * doInBackground runs loadThumbnails, which sends cache hits to applyBitmap and misses to
 * loadThumbnail, then stores the results with saveThumbnail. applyBitmap publishes progress, so
 * updateProgress runs on the UI thread. The set of pending indices and the start index are shared
 * with setStartIndex, which can move processing to another position; both sides lock on lockKey.
 * Subclasses supply loadThumbnail, getCachePath and getTaskName.
 */
package dorlemex.Explorer.Storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import dorlemex.helpers.BitmapUtils;
import dorlemex.helpers.CompatAsyncTask;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.Logger;
import dorlemex.helpers.StorageUtils;
import dorlemex.helpers.UiHelper;
import dorlemex.Exceptions.ExplorerException;
import dorlemex.Explorer.Base.ExplorerPreferenceKeys;
import dorlemex.Explorer.Base.ExplorerView;
import dorlemex.IO.FileItem3;
import dorlemex.IO.IconSize;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.TreeSet;

/**
 * Separate thread to load thumbs from files.
 */
public abstract class ThumbnailLoadTask extends CompatAsyncTask<Void, Integer, Boolean> {
    protected Context context;
    protected String cacheDirectory = null;
    /**
     * Raw list whose elements are cast to FileItem3 when read.
     */
    List items;
    IconSize thumbnailSizer;
    /**
     * Cache folder of the current directory, computed once in getCachedPath; an empty string
     * records that no cache folder is available.
     */
    private volatile String cachedPath = null;
    ExplorerView explorer;
    boolean skipFileCache;
    /**
     * Index the loop handles next; applyBitmap also publishes it as the progress position.
     */
    int startIndex = 0;

    @Override
    protected Boolean doInBackground(Void... params) {
        return loadThumbnails(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        finishLoad(result);
    }

    @Override
    protected void onProgressUpdate(Integer... position) {
        updateProgress(position);
    }


    public ThumbnailLoadTask(ExplorerView base, List<FileItem3> items, IconSize thumbnailSizer, boolean skipFileCache) {
        this.context = base.getContext();
        this.skipFileCache = skipFileCache;
        this.explorer = base;
        this.items = items;
        this.thumbnailSizer = thumbnailSizer;
        this.cacheDirectory = StorageUtils.getAppDirectory(false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onCancelled() {
    }

    protected void finishLoad(Boolean result) {
    }

    protected void updateProgress(Integer... position) {
        int index = position[0];
        int firstVisiblePos = explorer.gridView.getFirstVisiblePosition();
        int lastVisiblePos = explorer.gridView.getLastVisiblePosition();
        // Redraws only when the index lies in the visible range; for example, with rows 10 to 25
        // on screen, index 30 causes no redraw.
        if ((index >= firstVisiblePos) && (index <= lastVisiblePos)) {
            explorer.gridView.invalidateViews();
        }
    }

    /**
     * Filled with every index from 0 to count-1 at the start of loadThumbnails, shrunk as items
     * are taken, and set back to null at the end, so setStartIndex does nothing outside a run.
     */
    public TreeSet pendingIndices = null;
    final String lockKey = "";

    public void setStartIndex(int mStartIndex) {
        synchronized (lockKey) {
            Logger.logInfo("Thumbnail", "Setting Start Index to : " + mStartIndex);
            if (pendingIndices != null && !pendingIndices.isEmpty()) {
                final int firstInt = (Integer) pendingIndices.first();
                // Requests before the lowest pending index are clamped; for example, with {5, 6,
                // 9} pending, a request for 3 gives 5, while a request for 7 gives 7, and the loop
                // then steps past the indices that are no longer pending.
                if (mStartIndex < firstInt) {
                    startIndex = firstInt;
                } else {
                    startIndex = mStartIndex;
                }
                Logger.logInfo("Thumbnail", "Start Index Set to : " + startIndex);
            }
        }

    }

    protected Boolean loadThumbnails(Void... params) {
        String originalThreadname = Thread.currentThread().getName();
        // The worker thread carries the task name while it runs and gets its old name back before
        // each return.
        Thread.currentThread().setName(getTaskName());
        String currentPath = null;
        int count = items.size();
        if (count == 0) {
            Thread.currentThread().setName(originalThreadname);
            return true;
        }
        synchronized (lockKey) {
            if (pendingIndices == null) {
                pendingIndices = new TreeSet();
                for (int i=0; i<count; i++) {
                    pendingIndices.add(i);
                }
            }
        }
        try {
            while (startIndex < count) {
                currentPath = null;
                if (isCancelled()) {
                    Log.v("AAM", "Thumbnail loading cancelled");
                    break;
                }
                int removed=-1;
                synchronized (lockKey) {
                    // An index is taken only while it is still pending, so each item is handled at
                    // most once, even after setStartIndex jumps.
                    if (pendingIndices.contains(startIndex)) {
                        pendingIndices.remove(startIndex);
                        removed = startIndex;
                    }
                }
                if (removed != -1) {
                    // Guards against the list having shrunk since count was read.
                    if (removed >= items.size()) {
                        break;
                    }
                    FileItem3 file = null;
                    try {
                        file = (FileItem3) items.get(removed);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        break;
                    }
                    if (file == null) {
                        CrashReporter.reportErrorOnce("What the hell?", ExplorerPreferenceKeys.getBcgtltesKey(), false);
                        break;
                    }
                    // Only items with category 0 get a thumbnail; others are removed from the
                    // pending set without loading.
                    if (file.getCategory() == 0) {
                        boolean success = false;
                        try {
                            try {
                                currentPath = getCachedPath(file.getPath());

                                // With skipFileCache set the cache is not read, but currentPath is
                                // still passed to saveThumbnail, so a fresh result overwrites the
                                // cached one.
                                if (!skipFileCache && !TextUtils.isEmpty(currentPath)) {
                                    File cachedFile = new File(currentPath);
                                    if (cachedFile.exists()) {
                                        // An empty cache file marks a file without thumbnail
                                        if (cachedFile.length() > 0) {
                                            applyBitmap(BitmapFactory.decodeFile(currentPath), file);
                                        }
                                        success = true;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (!success) {
                                ThumbnailResult result = loadThumbnail(file);
                                boolean bitmapRecycled = (result != null && result.bitmap != null && result.bitmap.isRecycled());
                                if (bitmapRecycled) {
                                    // A recycled bitmap stops the loading
                                    break;
                                }

                                // currentPath may be null here, and saveThumbnail then writes
                                // nothing.
                                saveThumbnail(result, currentPath);
                            }
                        } catch (OutOfMemoryError e) {
                            // Running out of memory stops the whole run, not only the current
                            // item, after a garbage collection request and a toast.
                            System.gc();
                            UiHelper.postCustomToast("Out of memory, thumbnail loading stopped");
                            CrashReporter.reportExceptionWithDetails("IconSize",
                                    String.valueOf(thumbnailSizer.getPixels()), e,
                                    ExplorerPreferenceKeys.getBcgtltes2Key(), false);
                            break;
                        }
                    }
                }
                synchronized (lockKey) {
                    if(pendingIndices.isEmpty()) {
                        //Nothing pending
                        break;
                    } else {
                       // After the last index the loop wraps around to the lowest pending index,
                       // so items skipped by a forward jump are still loaded; for example, with
                       // count 10 and a jump to 6 while 0 to 5 are pending, index 9 is followed by
                       // 0.
                       if(startIndex == count-1) {
                           startIndex = (int)pendingIndices.first();
                       } else {
                           startIndex++;
                       }
                    }
                }
                if (isCancelled()) {
                    Log.v("AAM", "Thumbnail loading cancelled");
                    break;
                }
            }
            synchronized (lockKey) {
                // Clearing the set makes the next run rebuild it and makes setStartIndex a no-op
                // until then.
                pendingIndices = null;
            }
        } catch (Exception e) {
            Logger.logThrowable("", e);
            // Any other exception ends the run and is reported with the last cache path tried.
            CrashReporter.reportExceptionWithDetails("Tfpath", currentPath, e, ExplorerPreferenceKeys.getBcgtltes3Key(), false);
        }
        Thread.currentThread().setName(originalThreadname);
        return null;
    }


    /**
     * Writes the bitmap, or an empty marker file when cacheEmptyResult is set, so later runs skip
     * the item. Nothing is written when the path is empty, longer than 1024, or when its file name
     * (the text after the last separator) is longer than 127.
     */
    protected void saveThumbnail(ThumbnailResult result, String cachedPath) {
        if (result != null && !TextUtils.isEmpty(cachedPath) && cachedPath.length() <= 1024) {
            try {
                String fileName = StorageUtils.fileName(cachedPath);
                if (fileName.length() > 127) {
                    Logger.logInfo("File name too long to save, max allowed 127 : " + fileName);
                    return;
                }
                // A bitmap is always written when present, whatever the cached flag says.
                if (result.bitmap != null) {
                    BitmapUtils.saveBitmap(result.bitmap, cachedPath);
                    return;
                } else if (result.cached) {
                    try {
                        File newFile = new File(cachedPath);
                        if (!newFile.exists())
                            newFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return;
                }

            } catch (ExplorerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                CrashReporter.reportExceptionOnce(e, ExplorerPreferenceKeys.getBcgtltes4Key(), false);
            }
        }
    }

    private Object cacheLock = new Object();

    /**
     * Returns the cache file for the given path, or null when there is no cache directory
     * or the resulting file would lie outside of it.
     */
    protected String getCachedPath(String filePath) {
        if (cachedPath == null) {
            // Double-checked locking on the volatile field, so getCachePath runs at most once per
            // task even if several threads ask.
            synchronized (cacheLock) {
                if (cachedPath == null) {
                    if (!TextUtils.isEmpty(cacheDirectory)) {
                        cachedPath = getCachePath();
                        Logger.logInfo("Cached Path : " + cachedPath);
                    }
                    // An empty string is stored on failure, so later calls return null at once
                    // instead of calling getCachePath again.
                    if (cachedPath == null)
                        cachedPath = "";
                }
            }
        }
        if (TextUtils.isEmpty(cachedPath))
            return null;
        // The cache name is the file path with the pixel size appended, for example "a.jpg" at 96
        // pixels becomes "a.jpg96", so each icon size has its own cache file.
        String path = StorageUtils.joinPath(cachedPath, filePath + thumbnailSizer.getPixels());
        return isInsideCacheDirectory(path) ? path : null;
    }

    private boolean isInsideCacheDirectory(String path) {
        try {
            String base = new File(cacheDirectory).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // A trailing separator is added so that a sibling folder such as "cacheX" does not
            // pass as lying inside "cache"; an IOException returns false, and the item is then not
            // cached.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    abstract ThumbnailResult loadThumbnail(FileItem3 file);

    abstract String getCachePath();

    protected abstract String getTaskName();


    protected void applyBitmap(Bitmap bitmap, FileItem3 file) {
        if (bitmap != null) {
            file.setIconFromBitmap(context.getResources(), bitmap, thumbnailSizer.getPixels());
            // The progress value is the current startIndex, which updateProgress compares with the
            // visible rows.
            publishProgress(startIndex);
        }
    }
}
