/*
 * Hosts the app's settings in two modes. Before Honeycomb, onCreate uses the intent action to load
 * one of three preference resources and runs setupGeneral, setupWifiExplorer or
 * setupExternalStorage on the resulting screen; with no action it shows the legacy header list.
 * From Honeycomb on, onBuildHeaders loads the headers, and only the three fragment classes named
 * in fragmentNames may be created; each of them calls back into the same setup methods. Activity
 * results go to the shared RequestCallbacks, and the shared-preference listener is registered only
 * between onResume and onPause.
 */
package dorlemex.Explorer.Base;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import dorlemex.appdata.Preferences;
import dorlemex.appdata.RequestCallbacks;
import dorlemex.compat.HoneycombCompat;
import dorlemex.compat.LegacyCompat;
import dorlemex.Explorer.Storage.ExplorerUtils;
import dorlemex.IO.StorageLocation;
import dorlemex.contracts.ActivityProvider;
import dorlemex.Preferences.BCEditTextPreference;
import dorlemex.Preferences.BCStoragePathPreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class BCExplorerPreferenceActivity extends BasePreferenceActivity
	implements SharedPreferences.OnSharedPreferenceChangeListener, ActivityProvider {
	/**
	 * Set by setupGeneral. The three screen fields stay null until their setup method runs, and
	 * each setup call replaces the stored screen.
	 */
	BCEditTextPreference dateFormatPref;
	PreferenceScreen externalStorageScreen = null;
	PreferenceScreen generalScreen = null;
	PreferenceScreen wifiScreen = null;
	RequestCallbacks preferenceHelper;
	/**
	 * These are the exact class names isValidFragment accepts, so a new preference fragment must
	 * be listed here or it is rejected.
	 */
	final static List fragmentNames = Arrays.asList("dorlemex.Explorer.Base.BCExplorerPreferenceActivity$GeneralPreferenceFragment",
		"dorlemex.Explorer.Base.BCExplorerPreferenceActivity$WifiExplorerPreferenceFragment",
		"dorlemex.Explorer.Base.BCExplorerPreferenceActivity$PhoneExplorerPreferenceFragment");

	/**
	 * The helper exists from construction on, so getAnalytics and onActivityResult never see null.
	 */
	public BCExplorerPreferenceActivity() {
		preferenceHelper = new RequestCallbacks();
	}

	@SuppressWarnings("deprecation")
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If it's pre HC, then don't show the fancy multi-page preferences
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			String action = getIntent().getAction();
			if(action != null) {
				// An action that matches none of the three names loads no resource and runs no
				// setup method, but disableMenu is still called.
				if(action.equals("dorlemex.Explorer.Base.BCExplorerPreferenceActivity.General")) {
					// Load the preferences
					LegacyCompat.addPreferencesFromResource(this, PreferenceIds.wife_preference_general);
					// Set the title bar text
					setTitle(ResourceIds.wifi_pref_header_general);
				} else if(action.equals("dorlemex.Explorer.Base.BCExplorerPreferenceActivity.WifiExplorer")) {
					// Load the preferences
					LegacyCompat.addPreferencesFromResource(this, PreferenceIds.wife_preference_wifi_explorer);
					// Set the title bar text
					setTitle(ResourceIds.wifi_pref_header_wifi_explorer);
				} else if(action.equals("dorlemex.Explorer.Base.BCExplorerPreferenceActivity.PhoneExplorer")) {
					// Load the preferences
					LegacyCompat.addPreferencesFromResource(this, PreferenceIds.wife_preference_phone_explorer);
					// Set the title bar text
					setTitle(ResourceIds.wifi_pref_header_phone_explorer);
				}

				// The screen is fetched only after the resource is loaded, so the setup method can
				// find its keys. The setup methods cast and use findPreference results without
				// null checks, so every key they look up must exist in the loaded resource.
				PreferenceScreen screen = LegacyCompat.getPreferenceScreen(this);
				if(action.equals("dorlemex.Explorer.Base.BCExplorerPreferenceActivity.General")) {
					setupGeneral(screen);
				} else if(action.equals("dorlemex.Explorer.Base.BCExplorerPreferenceActivity.WifiExplorer")) {
					setupWifiExplorer(screen);
				} else if(action.equals("dorlemex.Explorer.Base.BCExplorerPreferenceActivity.PhoneExplorer")) {
					setupExternalStorage(screen);
				}
				disableMenu();
			} else {
				// Load the legacy preferences headers
				LegacyCompat.addPreferencesFromResource(this, PreferenceIds.wifi_preference_headers_older);
			}
		}
	}

	@Override
	public void onBuildHeaders(List target) {
		HoneycombCompat.loadHeaders(this, PreferenceIds.wifi_preference_headers, target);
	}

	@Override protected boolean isValidFragment(String fragmentName) {
		// Any name not in fragmentNames returns false.
		return fragmentNames.contains(fragmentName);
	}

	public void setupExternalStorage(PreferenceScreen screen) {
		externalStorageScreen = screen;
		if(externalStorageScreen != null) {
			// Add a preference for each storage location
			PreferenceCategory storageCategory = (PreferenceCategory) externalStorageScreen.findPreference("externalStorage_cp");

			// Adds one BCStoragePathPreference per location to the externalStorage_cp category,
			// built with this activity. Each call adds a new set.
			for(StorageLocation location : (ArrayList<StorageLocation>) StorageLocation.LOCATIONS) {
				BCStoragePathPreference pref = new BCStoragePathPreference(getActivity());
				pref.bindStorage(location);
				storageCategory.addPreference(pref);
			}
		}
	}

	public void setupWifiExplorer(PreferenceScreen screen) {
		wifiScreen = screen;
		if(wifiScreen != null) {
			PreferenceCategory wlViewPref = (PreferenceCategory) wifiScreen.findPreference("wifi_pref_v_1_1_2");
			PreferenceCategory wlViewPref17 = (PreferenceCategory) wifiScreen.findPreference("wifi_pref_v_1_1_7");
			// When the 1.1.2 check fails, the whole wifi_pref_v_1_1_2 category is disabled and
			// retitled. When the 1.1.7 check passes, the two MD5 match preferences are removed
			// from that category; when it fails, the wifi_pref_v_1_1_7 category is disabled and
			// retitled instead.
			if(!AppSettings.isSettings112Enabled()) {
				wlViewPref.setEnabled(false);
				wlViewPref.setTitle("Req. WL Server V.1.1.2+");
			}
			if(AppSettings.isSettings117Enabled()) {
				wlViewPref.removePreference(wlViewPref.findPreference("matchMd5OnUpload"));
				wlViewPref.removePreference(wlViewPref.findPreference("matchMd5OnDownload"));
			} else {
				wlViewPref17.setEnabled(false);
				wlViewPref17.setTitle("Req. WL Server V.1.1.7+");
			}
		}
	}

	public void setupGeneral(PreferenceScreen screen) {
		generalScreen = screen;
		if(generalScreen != null) {
			dateFormatPref = (BCEditTextPreference) generalScreen.findPreference("lastModifiedDateFormat");
			// The return value of DateFormatValidator decides whether an edited date format is
			// stored.
			dateFormatPref.setOnPreferenceChangeListener(new DateFormatValidator(this));

			// Edit update's check preference summary
			generalScreen.findPreference("canConfirmForUpdate")
				.setSummary(String.format(Locale.US, "Asks to check for an update after every %d weeks.", 4));

			// The summary above reads every 4 weeks. The check-for-update entry keeps a click
			// handler only when isSdkAtLeast8 is true; otherwise it is removed from the screen.
			Preference pref = generalScreen.findPreference("checkForUpdate_p");
			if(ExplorerUtils.isSdkAtLeast8()) {
				pref.setOnPreferenceClickListener(new PreferenceClickListener(this));
			} else {
				generalScreen.removePreference(pref);
			}
		}
	}


	@Override
	protected String[] getPreferenceKeys() {
		// Fixed key list handed to BasePreferenceActivity. matchMd5OnUpload and matchMd5OnDownload
		// stay in this list even when setupWifiExplorer removes them from the screen.
		return new String[] { "confirmOnExit", "backButtonTopBar", "exitButtonInMenu", "enableSoundNotification",
			"backButtonAction_l", "tiles_dnsa", "isAnimationEnabled", "details2sizeConfirm", "hasExplorerHelpOverlayShown",
			"canConfirmForUpdate", "isRangeSelectionAllowed", "useAverageSpeedForFileTransfer", "canPullToRefresh",
			"autoLoadThumbnailphone", "phoneExplorerRealExternal", "phoneExplorerUSBStorage",
			"show_phoneExplorerHiddenFiles", "openFolderOnCreatePhone", "phoneToPhoneAction_l",
			"lollipopSDCardTreeUri", "lollipopUSBStorageTreeUri",
			// WifiExplorer
			"autoLoadThumbnailwifi", "checkForIsWifiOnStatusBeforeConnect", "rememberLastLocation", "matchMd5OnUpload",
			"matchMd5OnDownload", "openFolderOnCreateWifi", "show_wifiExplorerHiddenFiles",
			"checksumAlgoTypeOnUpload", "checksumAlgoTypeOnDownload"
		};
	}

	@Override protected void onResume() {
		super.onResume();
		// Registered here and removed in onPause, so change callbacks arrive only while this
		// activity is resumed.
		Preferences.preferences.registerOnSharedPreferenceChangeListener(this);
	}

	@Override protected void onPause() {
		super.onPause();
		Preferences.preferences.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
	}

	@Override public RequestCallbacks getAnalytics() {
		return preferenceHelper;
	}

	@Override public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is handed to preferenceHelper, the same object that getAnalytics returns.
		preferenceHelper.dispatchActivityResult(requestCode, resultCode, data);
	}

	@Override public Activity getActivity() {
		// setupExternalStorage builds its preferences with this value.
		return this;
	}
}
