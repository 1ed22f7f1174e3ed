/*
 * Static wrapper over one SharedPreferences file opened by init. Every getter and setter uses the
 * preferences field, so init must run first, as BaseApplication.onCreate does. Each put…2 helper
 * opens a new editor, commits synchronously and returns commit's success flag. versionedKey
 * appends the current version code to a key. The first time a key is seen in this process, it also
 * removes that key's entries for the ten preceding versions.
 */
package dorlemex.appdata;

import android.content.Context;
import android.content.SharedPreferences;

import dorlemex.helpers.AppUtils;
import dorlemex.helpers.Logger;

import java.util.HashSet;

public class Preferences {
    public static SharedPreferences preferences;
    public static int version;

    public static void init(Context context, String preferencesName) {
        preferences = context.getSharedPreferences(preferencesName,
                Context.MODE_PRIVATE);
        // The version is read once here and used for every versioned key afterwards.
        version = AppUtils.getVersionCode();
        Logger.logInfo("hpw","Preferences loaded");
    }

    public static SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    public static boolean putBoolean2(String preference, boolean value) {
        return commit(edit().putBoolean(preference, value));
    }

    public static boolean putInt2(String preference, int value) {
        return commit(edit().putInt(preference, value));
    }

    public static boolean putLong2(String preference, long value) {
        return commit(edit().putLong(preference, value));
    }

    public static boolean putString2(String preference, String value) {
        return commit(edit().putString(preference, value));
    }

    public static boolean commit(SharedPreferences.Editor editor) {
        // commit blocks until the write is done and reports whether it succeeded.
        return editor.commit();
    }

    public static boolean getBoolean(String preference, boolean defaultValue) {
        return preferences.getBoolean(preference, defaultValue);
    }

    public static int getInt(String preference, int defaultValue) {
        return preferences.getInt(preference, defaultValue);
    }

    public static long getLong(String preference, long defaultValue) {
        return preferences.getLong(preference, defaultValue);
    }

    public static String getString(String preference, String defaultValue) {
        return preferences.getString(preference, defaultValue);
    }

    /**
     * Held only in memory, so each new process repeats the cleanup once per key.
     */
    static HashSet savedKeys = new HashSet();

    /**
     * Returns a key specific to the current application version. <br/>
     * The first time a key is requested, the values stored under it for the previous 10 versions are removed.
     *
     * @param key
     * @return
     */
    public static String versionedKey(String key) {
        if (!savedKeys.contains(key)) {
            removeOldVersions(key);
            savedKeys.add(key);
        }
        // For example, key "tips" with version 12 gives "tips12".
        return buildKey(key, version);
    }

    private static String buildKey(String key, int version) {
        // String.valueOf turns a null key into "null".
        return new StringBuilder(String.valueOf(key)).append(version).toString();
    }

    /**
     * Removes old versioned items.
     *
     * @param key
     */
    public static void removeOldVersions(String key) {
        SharedPreferences.Editor editor = edit();
        // With version 12 this removes key11 down to key2, which is ten keys. Entries older than
        // that are left in place.
        for (int i = version - 1; i >= version - 10; i--) {
            editor.remove(buildKey(key, i));
        }
        // A single commit covers all ten removals, and removing keys that are absent has no
        // effect.
        editor.commit();
    }

    /**
     * Saves the email address used for the last bug report.
     *
     * @param emailAddress
     * @return
     */
    public static boolean setLastBugReportEmail(String emailAddress) {
        return putString2("lastBugReportEmailAddress", emailAddress);
    }

    public static String getLastBugReportEmail() {
        // Returns "" rather than null when nothing has been saved.
        return getString("lastBugReportEmailAddress", "");
    }

}
