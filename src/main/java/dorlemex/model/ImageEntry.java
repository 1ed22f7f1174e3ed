/*
 * Type 2 cache entry describing an image by a URL template plus a title, held in plain and
 * URL-encoded forms. Either form may be supplied and the other is derived lazily on first use.
 * getName returns rawName rather than the name field. isValid requires a non-empty rawName and
 * extra and a URI other than Uri.EMPTY. UrlSnapshot.readFrom turns valid entries into snapshots.
 */
package dorlemex.model;

import android.net.Uri;
import android.text.TextUtils;

import dorlemex.helpers.PathUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;

public final class ImageEntry extends CacheEntry {
    public final String extra;
    private String encodedName;
    private final String rawName;
    public final String templateUrl;

    protected ImageEntry(Uri uri, String title, String encodedName, String templateUrl, String rawName, String extra) {
        super(uri, title, (byte) 2);
        this.templateUrl = templateUrl;
        this.encodedName = encodedName;
        this.rawName = rawName;
        this.extra = extra;
        // The superclass derives name from the title. When the title is null, as with
        // fromEncodedName, or yields an empty name, the encoded name is used instead.
        if (TextUtils.isEmpty(this.name)) {
            this.name = encodedName != null ? PathUtils.getLowerExtension(encodedName) : "";
        }
    }

    /**
     * Form-encodes the title as UTF-8 once and caches the result; "My Song" becomes "My+Song". Any
     * exception caches an empty string, so the encoding is not retried.
     */
    private String encodeTitle() {
        if (this.encodedName == null) {
            try {
                this.encodedName = URLEncoder.encode(this.title, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                this.encodedName = "";
            }
        }
        return this.encodedName;
    }

    @Override
    public String getTitle() {
        // Decodes encodedName on the first call and caches it in title. On any exception it falls
        // back to the decoded last path segment of the URI.
        if (this.title == null) {
            try {
                this.title = URLDecoder.decode(this.encodedName, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                this.title = PathUtils.getDecodedLastPathSegment(this.uri);
            }
        }
        return this.title;
    }

    @Override
    public String getName() {
        return this.rawName;
    }

    public static ImageEntry fromEncodedName(Uri uri, String encodedName, String templateUrl, String rawName, String extra) {
        return new ImageEntry(uri, null, encodedName, templateUrl, rawName, extra);
    }

    public static ImageEntry fromTitle(Uri artUri, String title, String templateUrl, String rawName, String extra) {
        return new ImageEntry(artUri, title, null, templateUrl, rawName, extra);
    }

    // Fills the $fn$ and $sz$ placeholders of the template URL.
    public Uri toUri(int imageSize) {
        if (TextUtils.isEmpty(this.templateUrl)) {
            return null;
        }
        return Uri.parse(this.templateUrl.replace("$fn$", this.encodeTitle()).replace("$sz$", "" + imageSize));
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(this.getName()) && !TextUtils.isEmpty(this.extra) && this.hasUri();
    }
}
