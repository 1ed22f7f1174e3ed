/*
 * Static facade over Preferences for the explorer's settings. Most getters read one stored key,
 * with a default from ExplorerSettings or a literal, and the matching setters write that same key
 * through the put*2 helpers and return their boolean result. Some getters return fixed values and
 * read no storage at all. Settings kept as strings are parsed again on every read.
 */
package dorlemex.Explorer.Base;

import java.util.Date;

import dorlemex.appdata.Preferences;
import dorlemex.helpers.AppUtils;

public class AppSettings extends Preferences {

    public static boolean enabled = true;

    /**
     * Ends the keys that ExplorerKey builds.
     */
    public static String keySuffix = "";

    /**
     * How many item names a drag shows before it shows only the count.
     */
    public static int getMaxDragNames() {
        return 5;
    }

    public static boolean isForceDefaultMode() {
        return false;
    }

    public static Date getFirstRunDate() {
        // A stored 0 counts as no value: the first call saves the current time and returns it, and
        // later calls return that saved time. The result of setFirstRunDate is not checked, so the
        // current date is returned even when the write reports false.
        long time = getLong(ExplorerPreferenceKeys
                        .getLastCheckForUpdateDateKey(),
                0L);
        if (time == 0L) {
            Date future = new Date();
            setFirstRunDate(future);
            return future;
        }
        return new Date(time);
    }

    public static boolean setFirstRunDate(Date newDate) {
        return putLong2(ExplorerPreferenceKeys
                .getLastCheckForUpdateDateKey(), newDate.getTime());
    }

    /**
     * Address of the version file that the update check reads.
     */
    public static String getUpdateConfig() {
        // Throws ClassCastException if the registered application listener is not a
        // BaseApplication.
        return ((BaseApplication) AppUtils.getApplicationListener()).getLogTag();
    }

    public static boolean isPremium() {
        // Fixed at false, as isDeveloperMode and isForceDefaultMode are, so no stored setting can
        // change it.
        return false;
    }

    public static boolean isDeveloperMode() {
        return false;
    }

    public static boolean isFeatureEnabled() {
        return true;
    }


    public static boolean isBackButtonActionEnabled() {
        // Boolean.parseBoolean gives true only for "true" in any letter case; any other stored
        // text, or null, reads as false.
        return Boolean
                .parseBoolean(getString("backButtonAction_l",
                        ExplorerSettings.backButtonAction));
    }

    public static boolean isConfirmOnExit() {
        return getBoolean("confirmOnExit",
                ExplorerSettings.confirmOnExit);
    }

    public static String getLastModifiedDateFormat() {
        return getString("lastModifiedDateFormat",
                ExplorerSettings.lastModifiedDateFormat);
    }


    public static boolean isConnectingToPcFirstTime() {
        return getBoolean("isConnectingToPCFirstTime", true);
    }

    public static boolean isFirstTime() {
        // Reads true until setFirstTime stores a value under the same key.
        return getBoolean("isFirstTime", true);
    }

    public static int getLastExplorerPosition() {
        // Returns -1 when no position has been saved; setLastExplorerPosition writes this same
        // key.
        return preferences.getInt("lastExplorerPosition", -1);
    }

    public static boolean isMatchMd5OnDownload() {
        return getBoolean("matchMd5OnDownload",
                ExplorerSettings.matchMd5OnDownload);
    }

    public static boolean isMatchMd5OnUpload() {
        return getBoolean("matchMd5OnUpload",
                ExplorerSettings.matchMd5OnUpload);
    }

    public static byte getChecksumAlgoTypeOnUpload() {
        // Byte.parseByte throws NumberFormatException when the stored text is not a whole number
        // from -128 to 127; the download variant below behaves the same way.
        return Byte.parseByte(getString("checksumAlgoTypeOnUpload",
                ExplorerSettings.checksumTypeOnUpload));
    }

    public static byte getChecksumAlgoTypeOnDownload() {
        return Byte.parseByte(getString("checksumAlgoTypeOnDownload",
                ExplorerSettings.checksumTypeOnDownload));
    }

    public static int getGridColumnCount() {
        // Fixed at 2 columns; no preference key is read.
        return 2;
    }

    public static boolean isOpenFolderOnCreatePhone() {
        return getBoolean("openFolderOnCreatePhone",
                ExplorerSettings.openFolderOnCreatePhone);
    }

    public static boolean isOpenFolderOnCreateWifi() {
        return getBoolean("openFolderOnCreateWifi",
                ExplorerSettings.openFolderOnCreateWifi);
    }

    public static boolean isAutoLoadThumbnailPhone() {
        return getBoolean("autoLoadThumbnailphone",
                ExplorerSettings.phoneAutoLoadThumbnail);
    }

    public static int getThumbnailCacheSize() {
        return 100;
    }

    public static int getPhoneToPhoneAction() {
        // setPhoneToPhoneAction stores the value with Integer.toString, so a round trip gives back
        // the same int; text that is not an int makes Integer.parseInt throw
        // NumberFormatException.
        return Integer.parseInt(getString("phoneToPhoneAction_l",
                ExplorerSettings.phoneToPhoneAction));
    }

    public static boolean isRememberLastLocation() {
        return getBoolean("rememberLastLocation",
                ExplorerSettings.rememberLastLocation);
    }

    public static boolean isBackButtonInTopBar() {
        return getBoolean("backButtonTopBar",
                ExplorerSettings.showBackButtonInTopBar);
    }

    public static boolean isExitButtonInMenu() {
        return getBoolean("exitButtonInMenu",
                ExplorerSettings.showExitButtonInMenu);
    }

    public static boolean isShowPhoneHiddenFiles() {
        return getBoolean("show_phoneExplorerHiddenFiles",
                ExplorerSettings.showPhoneExplorerHiddenFiles);
    }

    /**
     * Whether everything below a hidden folder counts as hidden too.
     */
    public static boolean isHiddenPathCheckEnabled() {
        return getBoolean("phoneExplorerHiddenPathCheck", true);
    }

    public static boolean isShowWifiHiddenFiles() {
        return getBoolean("show_wifiExplorerHiddenFiles",
                ExplorerSettings.showWifiExplorerHiddenFiles);
    }

    public static boolean isSoundNotificationEnabled() {
        return getBoolean("enableSoundNotification",
                ExplorerSettings.soundNotificationEnabled);
    }

    public static boolean isAutoLoadThumbnailWifi() {
        return getBoolean("autoLoadThumbnailwifi",
                ExplorerSettings.wifiAutoLoadThumbnail);
    }


    public static int getTimeoutMillis() {
        return 3000;
    }


    public static boolean isEulaAccepted() {
        return getBoolean("eulaAccepted", false);
    }

    public static boolean hasLongBackKeyPressShown() {
        // The key is spelled "hasLongBackKeypPressShown" both here and in
        // setLongBackKeyPressShown, so the two must change together or this getter falls back to
        // false.
        return getBoolean("hasLongBackKeypPressShown", false);
    }

    public static boolean isAnimationEnabled() {
        return getBoolean("isAnimationEnabled",
                ExplorerSettings.isAnimationEnabled);
    }

    public static boolean isSettings112Enabled() {
        // Reads false until setSettings112Enabled stores a value under the same key;
        // isSettings117Enabled pairs with setSettings117Enabled in the same way.
        return getBoolean("wl_1_1_2_SettingsEnabled", false);
    }

    public static boolean isSettings117Enabled() {
        return getBoolean("wl_1_1_7_SettingsEnabled", false);
    }

    public static boolean setLongBackKeyPressShown() {
        return putBoolean2("hasLongBackKeypPressShown", true);
    }

    public static boolean setEulaAccepted() {
        // Writes only true, and nothing in this class resets it, so once the write succeeds
        // isEulaAccepted stays true.
        return putBoolean2("eulaAccepted", true);
    }

    public static boolean setFirstTime(boolean value) {
        return putBoolean2("isFirstTime", value);
    }

    public static boolean markConnectingToPcFirstTimeDone() {
        // One-way switch: it writes false to the key that isConnectingToPcFirstTime reads with a
        // default of true.
        return putBoolean2("isConnectingToPCFirstTime", false);
    }

    public static boolean setLastExplorerPosition(int position) {
        return putInt2("lastExplorerPosition", position);
    }

    public static boolean setPhoneToPhoneAction(int action) {
        return putString2("phoneToPhoneAction_l", Integer.toString(action));
    }

    public static boolean setSettings112Enabled(boolean enabled) {
        return putBoolean2("wl_1_1_2_SettingsEnabled", enabled);
    }

    public static boolean setSettings117Enabled(boolean enabled) {
        return putBoolean2("wl_1_1_7_SettingsEnabled", enabled);
    }

    public static boolean isSelectionSupported() {
        return true;
    }

    public static boolean isRangeSelectionAllowed() {
        return getBoolean("isRangeSelectionAllowed",
                ExplorerSettings.isRangeSelectionAllowed);
    }

    public static boolean hasExplorerHelpOverlayShown() {
        return getBoolean("hasExplorerHelpOverlayShown", false);
    }

    public static boolean setExplorerHelpOverlayShown(boolean value) {
        return putBoolean2("hasExplorerHelpOverlayShown", value);
    }

    public static boolean isUseAverageSpeed() {
        return getBoolean("useAverageSpeedForFileTransfer",
                ExplorerSettings.useAverageSpeedForFileTransfer);
    }

    /** Whether the add-server dialog starts with the default admin/admin account. */
    public static boolean prefillDefaultCredentials() {
        // Reads true while nothing has been stored under this key.
        return getBoolean("prefillDefaultCredentials", true);
    }

    /** Whether the PC page shows Windows shortcuts without their ".lnk". */
    public static boolean hideShortcutExtension = true;

    public static boolean shouldCheckWifiBeforeConnect() {
        return getBoolean("checkForIsWifiOnStatusBeforeConnect",
                ExplorerSettings.checkForIsWifiOnStatusBeforeConnect);
    }

    public static boolean hasAudioPlayerMessageShown() {
        return getBoolean("hasAudioPlayerMessageShown", false);
    }

    public static boolean setAudioPlayerMessageShown(boolean value) {
        return putBoolean2("hasAudioPlayerMessageShown", value);
    }

    public static boolean hasUserSearchedForComputer() {
        return getBoolean("hasUserSearchedForComputer", false);
    }

    public static boolean setUserSearchedForComputer(boolean value) {
        return putBoolean2("hasUserSearchedForComputer", value);
    }

    public static boolean setVersionCode(int code) {
        return putInt2("versionCode", code);
    }

    public static int getVersionCode() {
        // Returns -1 when no version code has been saved yet.
        return getInt("versionCode", -1);
    }

    public static boolean canPullToRefresh() {
        return getBoolean("canPullToRefresh", ExplorerSettings.canPullToRefresh);
    }

}
