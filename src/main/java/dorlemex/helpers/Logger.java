/*
 * Thin wrappers over android.util.Log that write only while the static enabled flag is true, using
 * the tag "LU" when none is given.
 */
package dorlemex.helpers;

import android.util.Log;

public final class Logger {
    /**
     * Public and mutable, so any caller can silence every method here at once.
     */
    public static boolean enabled = true;

    public static void logError(String message) {
        logError("LU", message);
    }

    public static void logError(String tag, String message) {
        if (enabled)
            Log.e(tag, message);
    }

    /**
     * A null message is skipped in logcat, but the stack trace still prints to standard error.
     */
    public static void logException(Exception e) {
        if (enabled) {
            String msg = e.getMessage();
            if (msg != null)
                Log.e("LU", msg);
            e.printStackTrace();
        }
    }

    public static void logThrowable(String message, Throwable e) {
        if (enabled) {
            Log.e("LU", message, e);
        }
    }

    public static void logInfo(String info) {
        logInfo("LU", info);
    }

    public static void logInfo(String tag, String message) {
        if (enabled)
            Log.i(tag, message);
    }

    public static void logDebug(String message) {
        if (enabled)
            Log.d("LU", message);
    }

    public static void logVerbose(String message) {
        logVerbose("LU", message);
    }

    public static void logVerbose(String tag, String message) {
        if (enabled)
            Log.v(tag, message);
    }
}
