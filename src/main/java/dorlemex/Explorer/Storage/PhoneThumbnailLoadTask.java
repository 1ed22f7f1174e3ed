/*
 * Loads thumbnails for files on the phone by decoding each file's resolved path at the configured
 * pixel size, on top of the shared loop in ThumbnailLoadTask. Before the first item it pauses once
 * and stops early if the task was cancelled meanwhile. Cache files go under the app directory, at
 * the canonical form of the explorer's current folder.
 */
package dorlemex.Explorer.Storage;

import android.graphics.Bitmap;
import android.text.TextUtils;

import dorlemex.helpers.BitmapLoader;
import dorlemex.helpers.StorageUtils;
import dorlemex.Explorer.Base.AppSettings;
import dorlemex.Explorer.Phone.PhoneExplorerBase;
import dorlemex.IO.FileItem3;
import dorlemex.IO.IconSize;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class PhoneThumbnailLoadTask extends ThumbnailLoadTask {
    int iconSize;

    public PhoneThumbnailLoadTask(PhoneExplorerBase explorer, List<FileItem3> items, IconSize thumbnailSizer, boolean skipCache) {
        super(explorer, items, thumbnailSizer, skipCache);
        this.iconSize = this.thumbnailSizer.getPixels();
    }

    boolean firstLoad = true;

    @Override
    ThumbnailResult loadThumbnail(FileItem3 file) {
        // The pause lasts AppSettings.getThumbnailCacheSize() milliseconds and happens once per
        // task; a null result after cancellation is ignored by saveThumbnail.
        if (firstLoad) {
            try {
                Thread.sleep(AppSettings.getThumbnailCacheSize());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (isCancelled())
                return null;
            firstLoad = false;
        }
        Bitmap bitmap = BitmapLoader.loadBitmap(explorer.resolvePath(file.getPath()), iconSize, context);
        if (bitmap != null) {
            applyBitmap(bitmap, file);
        }
        // The cached flag is false, so when decoding yields no bitmap no empty marker file is
        // written, and the file is tried again on a later run.
        return new ThumbnailResult(this, bitmap, false);
    }


    @Override
    String getCachePath() {
        String currentPath = explorer.getCurrentPath();
        String realCurrentPath = null;
        try {
            File fileDirectory = new File(currentPath);
            // The canonical path resolves links and ".." segments, so one folder reached by two
            // different paths maps to a single cache folder.
            realCurrentPath = fileDirectory.getCanonicalPath();
            if (TextUtils.isEmpty(realCurrentPath))
                realCurrentPath = currentPath;
        } catch (IOException e) {
            e.printStackTrace();
            realCurrentPath = currentPath;
        }
        return StorageUtils.joinPath(cacheDirectory, realCurrentPath);
    }

    @Override
    protected String getTaskName() {
        return "PhoneExplorerThumbnailLoadTask";
    }
}
