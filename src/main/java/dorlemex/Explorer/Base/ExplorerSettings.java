package dorlemex.Explorer.Base;

import android.content.res.Resources;

/**
 * Holds app-wide default settings as public static final fields, filled once by the static
 * initializer when the class is first used. Each boolean comes from Resources.getBoolean with a
 * SettingIds id, and each string comes from Resources.getString with a ResourceIds id. All are
 * read from the application context's resources. Because the fields are final, they keep these
 * defaults for the life of the process, and stored user preferences are not read here.
 */
public final class ExplorerSettings {

	/**
	 * Every field is assigned exactly once in the static block, so a new field needs its own read
	 * there, or the class will not compile.
	 */
	public static final boolean rememberLastLocation;
	public static final boolean wifiAutoLoadThumbnail;
	public static final boolean phoneAutoLoadThumbnail;

	public static final boolean showExitButtonInMenu;
	public static final boolean confirmOnExit;

	public static final String backButtonAction;
	public static final String phoneToPhoneAction;

	public static final boolean canPullToRefresh;
	public static final boolean isAnimationEnabled;
	public static final boolean showBackButtonInTopBar;
	public static final boolean showPhoneExplorerHiddenFiles;

	public static final String phoneExplorerRealExternalStorage;

	public static final boolean soundNotificationEnabled;

	public static final boolean matchMd5OnUpload;
	public static final boolean matchMd5OnDownload;

	public static final boolean openFolderOnCreateWifi;
	public static final boolean openFolderOnCreatePhone;

	public static final boolean showWifiExplorerHiddenFiles;
	/**
	 * Kept as the raw resource string; nothing here parses or checks the date pattern.
	 */
	public static final String lastModifiedDateFormat;
	public static final boolean isRangeSelectionAllowed;
	public static final String phoneExplorerUsbStorage;

	public static final boolean useAverageSpeedForFileTransfer;
	public static final boolean checkForIsWifiOnStatusBeforeConnect;

	/**
	 * Checksum type names are raw strings from resources; nothing here limits them to particular
	 * algorithms.
	 */
	public static final String checksumTypeOnUpload;
	public static final String checksumTypeOnDownload;

	static {
		// AppUtils.getAppContext() must already return a context before any field is used. If it
		// fails, or a resource id is missing and throws NotFoundException, class initialization
		// fails with ExceptionInInitializerError, and later uses get NoClassDefFoundError.
		Resources resources = dorlemex.helpers.AppUtils.getAppContext()
				.getResources();
		rememberLastLocation = resources
				.getBoolean(SettingIds.RememberLastLocation_dv);
		wifiAutoLoadThumbnail = resources
				.getBoolean(SettingIds.WifiExploreAutoLoadThumbnail_dv);
		phoneAutoLoadThumbnail = resources
				.getBoolean(SettingIds.PhoneExploreAutoLoadThumbnail_dv);

		showExitButtonInMenu = resources
				.getBoolean(SettingIds.ShowExitButtonInMenu_dv);
		confirmOnExit = resources.getBoolean(SettingIds.ConfirmOnExit_dv);

		backButtonAction = resources.getString(ResourceIds.BackButtonAction_dv); // dv
																					// =
																					// default
																					// value
		phoneToPhoneAction = resources
				.getString(ResourceIds.PhoneToPhoneAction_dv); // dv = default
																// value

		canPullToRefresh = resources.getBoolean(SettingIds.CanPullToRefresh);

		isAnimationEnabled = resources
				.getBoolean(SettingIds.IsAnimationEnabled_dv);
		showBackButtonInTopBar = resources
				.getBoolean(SettingIds.ShowBackButtonInTopBar_dv);

		showPhoneExplorerHiddenFiles = resources
				.getBoolean(SettingIds.ShowPhoneExplorerHiddenFiles_dv);

		phoneExplorerRealExternalStorage = resources
				.getString(ResourceIds.PhoneExplorerRealExternalStorage_dv);

		soundNotificationEnabled = resources
				.getBoolean(SettingIds.SoundNotificationEnabled_dv);
		
		// The MD5 match defaults for upload and download are separate resources, so each direction
		// can have its own default.
		matchMd5OnUpload = resources.getBoolean(SettingIds.MatchMd5OnUpload_dv);
		matchMd5OnDownload = resources
				.getBoolean(SettingIds.MatchMd5OnDownload_dv);

		openFolderOnCreateWifi = resources
				.getBoolean(SettingIds.OpenFolderOnCreateWifi_dv);
		openFolderOnCreatePhone = resources
				.getBoolean(SettingIds.OpenFolderOnCreatePhone_dv);

		showWifiExplorerHiddenFiles = resources
				.getBoolean(SettingIds.ShowWifiExplorerHiddenFiles_dv);

		lastModifiedDateFormat = resources
				.getString(ResourceIds.LastModifiedDateFormat_dv);

		isRangeSelectionAllowed = resources
				.getBoolean(SettingIds.IsRangeSelectionAllowed_dv);
		
		phoneExplorerUsbStorage = resources
				.getString(ResourceIds.PhoneExplorerUSBStorage_dv);
		
		useAverageSpeedForFileTransfer = resources
				.getBoolean(SettingIds.UseAverageSpeedForFileTransfer_dv);
		
		checkForIsWifiOnStatusBeforeConnect = resources
				.getBoolean(SettingIds.CheckForIsWifiOnStatusBeforeConnect_dv);
		
		checksumTypeOnUpload =  resources.getString(ResourceIds.ChecksumTypeOnUpload_dv);
		checksumTypeOnDownload =  resources.getString(ResourceIds.ChecksumTypeOnDownload_dv);
	}

}
