/*
 * Holds a set of int constants for settings.
 */
package dorlemex.Explorer.Base;

public final class SettingIds {

	/**
	 * These blank finals must each be assigned exactly once in the static block below, or the
	 * class does not compile.
	 */
	public final static int CheckForIsWifiOnStatusBeforeConnect_dv;
	public final static int UseAverageSpeedForFileTransfer_dv;
	public final static int ShowWifiExplorerHiddenFiles_dv;
	public final static int OpenFolderOnCreateWifi_dv;
	public final static int OpenFolderOnCreatePhone_dv;
	public final static int MatchMd5OnUpload_dv;
	public final static int MatchMd5OnDownload_dv;
	public final static int SoundNotificationEnabled_dv;
	public final static int ShowPhoneExplorerHiddenFiles_dv;
	public final static int ShowBackButtonInTopBar_dv;
	public final static int CanPullToRefresh;
	public final static int IsAnimationEnabled_dv;
	public final static int ConfirmOnExit_dv;
	public final static int ShowExitButtonInMenu_dv;
	public final static int PhoneExploreAutoLoadThumbnail_dv;
	public final static int WifiExploreAutoLoadThumbnail_dv;
	public final static int RememberLastLocation_dv;
	public final static int IsRangeSelectionAllowed_dv;
	
	/**
	 * These two are set inline, while the _dv constants and CanPullToRefresh are set in the static
	 * block.
	 */
	public final static int bc_gallery_enabled = 2131558400;
	public final static int bc_mediaplayer_enabled = 2131558401;
	
	static {
		
		// The assignment order does not follow the declaration order. Taken together with the two
		// inline values, the twenty values are distinct and run without gaps from the lowest to
		// the highest.
		RememberLastLocation_dv = 2131558402;
		ShowExitButtonInMenu_dv = 2131558405;
		ConfirmOnExit_dv = 2131558406;
		IsAnimationEnabled_dv = 2131558407;
		CanPullToRefresh = 2131558408;
		ShowBackButtonInTopBar_dv = 2131558409;
		ShowPhoneExplorerHiddenFiles_dv = 2131558410;
		SoundNotificationEnabled_dv = 2131558411;
		MatchMd5OnUpload_dv = 2131558412;
		MatchMd5OnDownload_dv = 2131558413;
		OpenFolderOnCreatePhone_dv = 2131558415;
		OpenFolderOnCreateWifi_dv = 2131558414;
		ShowWifiExplorerHiddenFiles_dv = 2131558416;
		WifiExploreAutoLoadThumbnail_dv = 2131558403;
		PhoneExploreAutoLoadThumbnail_dv = 2131558404;	
		UseAverageSpeedForFileTransfer_dv = 2131558417;
		CheckForIsWifiOnStatusBeforeConnect_dv = 2131558418;
		IsRangeSelectionAllowed_dv = 2131558419;
	}
}
