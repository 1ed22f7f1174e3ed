package dorlemex.model;

import android.net.Uri;

import dorlemex.helpers.StorageUtils;

/**
 * Cache entry of type 1 whose name is the parent folder path of uri's path.
 */
public final class FileEntry extends CacheEntry {
    String path = null;

    protected FileEntry(Uri uri, String title) {
        super(uri, title, (byte) 1);
    }

    public static FileEntry create(Uri artUri, String diskPlayDir) {
        return new FileEntry(artUri, diskPlayDir);
    }

    @Override
    public String getName() {
        // Computed once and cached. uri must be non-null here.
        if (this.path == null) {
            this.path = StorageUtils.parentDirectory(this.uri.getPath());
        }
        return this.path;
    }

    @Override
    public boolean isValid() {
        return this.hasUri();
    }
}
