/*
 * Static helpers for app-wide tasks: reaching the application through a registered listener,
 * reading the package version, turning exceptions into messages, converting Rect values to and
 * from text, querying the display and Bluetooth support, and clearing or copying stored data.
 * setApplicationListener must run before any method that goes through getApplicationListener, such
 * as getAppContext, getVersionCode(), getScreenInfo, getOrientation and clearAppData. The listener
 * and the main-thread handler are the shared static state, and SDK-level checks choose between
 * compat helpers.
 */
package dorlemex.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import dorlemex.Exceptions.CancelledException;
import dorlemex.Exceptions.ExplorerException;
import dorlemex.Exceptions.FatalException;
import dorlemex.appdata.BaseApplication;
import dorlemex.appdata.Dimensions;
import dorlemex.callbacks.ContentProvider2;
import dorlemex.callbacks.RangeListener;
import dorlemex.compat.DisplayCompat;
import dorlemex.compat.LegacyCompat;
import dorlemex.compat.MiscCompat;

import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppUtils {

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Source of the BaseApplication returned by getApplicationListener; it is set through
     * setApplicationListener.
     */
    static ContentProvider2 appListener;
    /**
     * Matches exactly four space-separated, optionally negative integers, which is the format
     * rectToString writes.
     */
    private static final Pattern sizePattern = Pattern.compile("(-?\\d+) (-?\\d+) (-?\\d+) (-?\\d+)");

    public static void setApplicationListener(final ContentProvider2 listener) {
        appListener = listener;
    }

    static int getResourceId(final String name,
            final String type, final Context context) {
        // Looks the name up in the app's own package; getIdentifier returns 0 when no such
        // resource exists.
        return context.getResources().getIdentifier(name, type,
                context.getPackageName());
    }

    public static int getDrawableId(final String name,
            final Context context) {
        return getResourceId(name, "drawable", context);
    }

    public static Context getAppContext() {
        return getApplicationListener().getApplicationContext();
    }

    public static PackageInfo getPackageInfo2() {
        return getPackageInfo3(getAppContext());
    }

    public static PackageInfo getPackageInfo3(Context context) {
        // Stays null if the package manager does not know the package; the exception is posted and
        // null is returned, which getVersionCode turns into -1.
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0);
        } catch (final PackageManager.NameNotFoundException ex) {
            UiHelper.postException(ex);
        }
        return pInfo;
    }

    public static int getVersionCode() {
        return getVersionCode(getPackageInfo2());
    }

    public static int getVersionCode(final PackageInfo pInfo) {
        return (pInfo != null) ? pInfo.versionCode : -1;
    }

    public static BaseApplication getApplicationListener() {
        if (appListener == null)
            Logger.logError("Please set application listener in Utils");
        return appListener.getContent();
    }

    public static String getErrorMessage(final Exception ex) {
        String errorMsg;
        // A null exception gives a fixed text; a null or empty message falls back to
        // describeException.
        if (ex == null)
            errorMsg = "Error was null";
        else {
            errorMsg = ex.getMessage();
            if (TextUtils.isEmpty(errorMsg))
                errorMsg = describeException(ex);
        }
        return errorMsg;
    }

    // Prefixes the class name unless the exception is one of the generic app types
    public static String describeException(final Exception ex) {
        String message = "";
        // These are exact class comparisons, so subclasses of these types still get the prefix;
        // for example, an IOException with the message disk full becomes IOException : disk full.
        if ((ex.getClass() != Exception.class)
                && (ex.getClass() != ExplorerException.class)
                && (ex.getClass() != FatalException.class)
                && (ex.getClass() != CancelledException.class)) {
            message = ex.getClass().getSimpleName() + " : ";
        }
        return String.format(Locale.US, "%s%s", message, ex.getMessage());
    }

    public static String rectToString(final Rect r) {
        // Writes left, top, right and bottom separated by single spaces, e.g. 0 0 100 200, which
        // parseRect reads back.
        return new StringBuilder(32).append(r.left).append(' ').append(r.top).append(' ').append(
                r.right).append(' ').append(r.bottom).toString();
    }

    public static Rect parseRect(final String str) {
        final Matcher m = sizePattern.matcher(str);
        // Returns null when the string is not exactly four integers; numbers outside the int range
        // make parseInt throw NumberFormatException.
        return !m.matches() ? null
                : new Rect(Integer.parseInt(m.group(1)), Integer.parseInt(m
                        .group(2)),
                        Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)));
    }

    public static Dimensions getScreenInfo() {
        final Display display = ((WindowManager)AppUtils.getAppContext().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Honeycomb MR2 and later use DisplayCompat, while older releases use LegacyCompat.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) ? DisplayCompat
                .getDisplaySize(display) : LegacyCompat.getSize(display);
    }

    public static boolean supportsFeature() {
        // Below Eclair this returns false without calling MiscCompat.hasBluetooth.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) ? MiscCompat
                .hasBluetooth() : false;
    }
    
    public static String getIntentAction(final Activity activity) {
        String action = null;
        // Never returns null: a missing intent or a missing action yields an empty string.
        if (activity.getIntent() != null)
            action = activity.getIntent().getAction();
        if (action == null)
            action = "";
        return action;
    }

    // 3 = square, 1 = portrait, 2 = landscape
    public static int getOrientation() {
        final Dimensions info = getScreenInfo();
        // For example, a width of 1080 and a height of 1920 give 1 (portrait), and equal sides
        // give 3.
        return (info.width == info.height) ? 3
                : ((info.width < info.height) ? 1
                        : 2);
    }

    public static String appendCount(final String title, final int count) {
        // A zero or negative count returns the title unchanged; Photos with 4 becomes Photos - 4.
        return (count > 0) ? new StringBuilder(String.valueOf(title)).append(" - ").append(count)
                .toString() : title;
    }

    // Deletes everything in the app's data directory except the native "lib" folder
    public static void clearAppData(final RangeListener br)
    {
        // The parent of the cache directory is the app's data directory, and its children are
        // removed one by one.
        final File appDir = AppUtils.getApplicationListener().getCacheDir();
        final File parentDir = new File(appDir.getParent());

        if (parentDir.exists() && parentDir.isDirectory())
        {
            final String[] children = parentDir.list();
            // list returns null on an I/O error, in which case nothing is deleted.
            if (children != null)
                for (String child : children)
                {
                    Logger.logInfo("App dir : " + child);
                    // The check ignores case, so Lib or LIB is also kept.
                    if (!child.equalsIgnoreCase("lib"))
                    {
                        final File dir = new File(parentDir, child);
                        BitmapLoader.deleteFile(dir, br, null);
                        Logger.logInfo("App data dir deleted : " + dir.getAbsolutePath());
                    }
                }
        }
    }

    @SuppressWarnings({
            "unchecked", "rawtypes"
    })
    public static void copyPreferences(final SharedPreferences source, final SharedPreferences target)
    {
        // Entries are added on top of the target; keys that the source lacks keep their existing
        // values.
        final SharedPreferences.Editor edit = target.edit();

        final Map<String, ?> all = source.getAll();
        for (final Map.Entry entry : all.entrySet())
        {
            final Object value = entry.getValue();
            final String key = (String)entry.getKey();

            // Only these five types are copied; any other value type, such as a string set, is
            // skipped without notice.
            if (value instanceof Boolean)
                edit.putBoolean(key, (Boolean)value);
            else if (value instanceof Float)
                edit.putFloat(key, (Float)value);
            else if (value instanceof Integer)
                edit.putInt(key, (Integer)value);
            else if (value instanceof Long)
                edit.putLong(key, (Long)value);
            else if (value instanceof String)
                edit.putString(key, (String)value);
        }

        // commit writes synchronously, so the copy is stored by the time the method returns.
        edit.commit();
    }
    
    public static boolean isTestBuild()
    {
        return false;
    }

    public static boolean debugEnabled = false;
}
