/*
 * Base for entries that carry a URI and a type byte. name starts as PathUtils.getLowerExtension of
 * the title, or empty when the title is null. Subclasses supply getName and isValid.
 */
package dorlemex.model;

import android.net.Uri;

import dorlemex.helpers.PathUtils;

public abstract class CacheEntry {
    public final Uri uri;
    public String name;
    protected String title;
    public final byte type;

    protected CacheEntry(Uri uri, String title, byte type) {
        this.uri = uri;
        this.title = title;
        this.type = type;
        this.name = title != null ? PathUtils.getLowerExtension(title) : "";
    }

    public abstract String getName();

    public String getTitle() {
        return this.title;
    }

    /**
     * A URI counts as present whenever it differs from Uri.EMPTY.
     */
    public boolean hasUri() {
        return !Uri.EMPTY.equals(this.uri);
    }

    public abstract boolean isValid();
}
