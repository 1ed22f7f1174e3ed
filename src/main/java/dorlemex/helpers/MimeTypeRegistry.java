package dorlemex.helpers;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Utilities for mimetype identifications.
 */
public class MimeTypeRegistry {
    /**
     * Keys are extensions with the leading dot. getMimeType lowercases the extension before
     * lookup, so keys must be registered in lowercase to be found.
     */
    private Map mimeTypes = new HashMap();

    /**
     * Registeres a mimetype (mime) that can be assigned to a file with the specified extension (type).
     *
     * @param type the file extension including the dot (.jpg,.mp3,.mp4)
     * @param mime the mimetype for the file (image/png,image/jpg,etc)
     */
    public void registerMimeType(String type, String mime) {
        // Only the mime type is lowercased here, not the extension key.
        mime = PathUtils.toLowerCaseNullSafe(mime);
        mimeTypes.put(type, mime);
    }

    /**
     * Returns the mimetype for the specified file based on extension.
     *
     * @param filePath path of the file to detect mimetype for.
     * @return found mimetype.
     */
    public String getMimeType(String filePath) {
        // filePath must not be null: getExtension returns null for it, and length() would then
        // throw.
        String type = null;
        String ext = PathUtils.getExtension(filePath);
        // The platform map is asked first, with the dot removed; this registry is only a fallback.
        // Example: "photo.PNG" asks the platform for "PNG", then this registry for ".png", giving
        // "image/png".
        if (ext.length() > 0) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    ext.substring(1));
        }

        if (TextUtils.isEmpty(type)) {
            ext = PathUtils.toLowerCaseNullSafe(ext);
            type = (String) mimeTypes.get(ext);
        }

        if (TextUtils.isEmpty(type)) {
            type = "*/*";
        }
        return type;
    }

    /**
     * Registers the default known mimetypes.
     */
    public void registerDefaults() {

        // These entries matter only when the platform map has no type for the extension.
        // Registering the same extension again replaces its entry.
        registerMimeType(".png", "image/png");
        registerMimeType(".gif", "image/gif");
        registerMimeType(".jpg", "image/jpg");
        registerMimeType(".jpeg", "image/jpeg");
        registerMimeType(".bmp", "image/bmp");

        registerMimeType(".mp3", "audio/mp3");
        registerMimeType(".wav", "audio/wav");
        registerMimeType(".ogg", "audio/x-ogg");
        registerMimeType(".mid", "audio/mid");
        registerMimeType(".midi", "audio/midi");
        registerMimeType(".amr", "audio/AMR");
        registerMimeType(".aac", "audio/x-aac");

        registerMimeType(".mkv", "video/mkv");
        registerMimeType(".mp4", "video/mp4");
        registerMimeType(".mpeg", "video/mpeg");
        registerMimeType(".mpg", "video/mpg");
        registerMimeType(".3gp", "video/3gp");
        registerMimeType(".avi", "video/avi");
        registerMimeType(".flv", "video/flv");

        registerMimeType(".jar", "application/java-archive");
        registerMimeType(".zip", "application/zip");
        registerMimeType(".rar", "application/x-rar-compressed");
        registerMimeType(".gz", "application/gzip");

        registerMimeType(".htm", "text/html");
        registerMimeType(".html", "text/html");
        registerMimeType(".php", "text/php ");
        registerMimeType(".txt", "text/plain");
        registerMimeType(".srt", "text/srt");
        registerMimeType(".csv", "text/csv");
        registerMimeType(".xml", "text/xml");
        registerMimeType(".md5", "text/md5");

        registerMimeType(".apk", "application/vnd.android.package-archive");
    }

    /**
     * Checks if the specified mime type is wild card type.
     *
     * @param mimeType mime type to check.
     * @return true if mime type is wild card type.
     */
    public static boolean isWildcardType(String mimeType) {
        return "*/*".equals(mimeType);
    }
}
