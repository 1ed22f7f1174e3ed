/*
 * Applies the generic path helpers with a backslash separator and adds a Windows name check and a
 * case-insensitive path comparison.
 */
package dorlemex.helpers;

import android.text.TextUtils;

public final class WindowsPathUtils extends PathUtils {
    /**
     * Returns the index of the first control character (0 to 31) or of one of the characters in
     * invalidChars, e.g. 1 for "a?b", and -1 for a null, empty or valid name.
     */
    public static int indexOfInvalidChar(String name) {
        int rc = -1;
        if (!TextUtils.isEmpty(name)) {
            int size = name.length();
            String invalidChars = "\\/:*?<>|\"";
            boolean found = false;
            for (int i = 0; i < size; i++) {
                char ch = name.charAt(i);
                if(ch >= 0 && ch <= 31){
                    //characters 0 to 31 are non printable characters
                    rc = i;
                    found = true;
                }else {
                    int index = invalidChars.indexOf(ch);
                    if (index != -1) {
                        rc = i;
                        found = true;
                    }
                }
                if (found == true) {
                    break;
                }
            }
        }

        return rc;
    }

    public static String joinWindowsPath(String path, String newPath) {
        return joinPath(path, newPath, "\\");
    }

    /**
     * Adds a trailing backslash to whichever path lacks one, then compares ignoring case, so
     * "C:\Dir" equals "c:\dir\".
     */
    public static boolean windowsPathEquals(String newPath, String oldPath) {
        boolean newPathEndsWithSlash = newPath.endsWith("\\");
        boolean oldPathEndsWithSlash = oldPath.endsWith("\\");

        if (newPathEndsWithSlash && !oldPathEndsWithSlash)
            oldPath += "\\";
        else if (!newPathEndsWithSlash && oldPathEndsWithSlash)
            newPath += "\\";

        return newPath.equalsIgnoreCase(oldPath);

    }

    public static String windowsFileName(String source) {
        return lastSegment(source, "\\");
    }

    public static String windowsFileNameWithoutExtension(String source) {
        return nameWithoutExtension(source, "\\");
    }

    public static String windowsParentDirectory(String source) {
        return parentPath(source, "\\");
    }

}
