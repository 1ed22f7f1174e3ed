/*
 * String helpers for paths with a caller-chosen separator, plus extension and Uri segment helpers;
 * WindowsPathUtils reuses the protected ones with a backslash.
 */
package dorlemex.helpers;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;

public class PathUtils {


    /**
     * Joins with exactly one separator between the parts: ("/a/", "/b", "/") gives "/a/b", a path
     * equal to the separator turns "b" into "/b", and a null or empty path returns subPath
     * unchanged.
     */
    public static String joinPath(String path, String subPath, String separator) {
        if (!TextUtils.isEmpty(path)) {
            if (path.equalsIgnoreCase(separator)) {
                subPath = separator + subPath;
            } else {
                if (path.endsWith(separator)) {
                    if (path.length() > 1)
                        path = path.substring(0, path.length() - 1);
                    else
                        path = "";
                }

                if (subPath.startsWith(separator)) {
                    if (subPath.length() > 1)
                        subPath = subPath.substring(1);
                    else
                        subPath = "";
                }

                subPath = path + separator + subPath;
            }
        }

        return subPath;
    }


    /**
     * Keeps the text after the last separator, or the whole string when none is found; the index +
     * 1 assumes a one-character separator.
     */
    protected static String lastSegment(String path, String separator) {
        int index = path.lastIndexOf(separator);
        if (index >= 0)
            path = path.substring(index + 1);
        return path;
    }

    /**
     * Cuts at the last dot of the last segment, so "b.tar.gz" becomes "b.tar" and ".hidden"
     * becomes empty.
     */
    protected static String nameWithoutExtension(String path, String separator) {
        path = lastSegment(path, separator);
        int index = path.lastIndexOf(".");
        if (index >= 0)
            path = path.substring(0, index);
        return path;
    }

    /**
     * One trailing separator is removed before searching, so "C:\a\b\" and "C:\a\b" both give
     * "C:\a\"; a path without a separator comes back unchanged.
     */
    protected static String parentPath(String path, String separator) {
        if (path.endsWith(separator))
            path = path.substring(0, path.length() - 1);
        int index = path.lastIndexOf(separator);
        if (index >= 0)
            path = path.substring(0, index) + separator;
        return path;
    }


    /**
     * Gets the extension of the file name of the specified path.
     *
     * @param path the file to get extension for
     * @return found extension
     */
    public static String getExtension(String path) {
        // Returns the text from the last dot including the dot, "" when there is no dot, and null
        // for a null path.
        String ext = null;
        if (path != null) {
            int index = path.lastIndexOf(".");
            if (index >= 0)
                ext = path.substring(index);
            else
                ext = "";
        }
        return ext;
    }

    public static String getLowerExtension(String path) {
        return PathUtils.toLowerCaseNullSafe(PathUtils.getExtension(path));
    }


    public static String toLowerCaseNullSafe(String value) {
        // Locale.US keeps results the same whatever the device locale is.
        return value == null ? null : value.toLowerCase(Locale.US);
    }

    public static String getDecodedLastPathSegment(Uri uri) {
        String vName = "";
        try {
            // The raw segment is decoded once; URLDecoder also turns "+" into a space. UTF-8 is
            // always supported, so the empty fallback name is not expected.
            String path = uri.getEncodedPath();
            vName = URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return vName;
    }
    /**
     * Unlike the method above, this returns the segment as already decoded by Uri, with "+" left
     * as is.
     */
    public static String getLastPathSegment(Uri uri) {
   return uri.getLastPathSegment();
    }
}
