/*
 * Preference fragment for the wifi explorer page; setupWifiExplorer receives the fragment's own
 * screen and enables or trims categories according to the AppSettings checks.
 */
package dorlemex.Explorer.Base;

import android.preference.PreferenceScreen;

public class BCExplorerPreferenceActivity$WifiExplorerPreferenceFragment extends PreferenceFragmentBase {
	@Override protected int getLayoutResId() {
		return PreferenceIds.wife_preference_wifi_explorer;
	}

	@Override protected int getTitleResId() {
		return DrawableIds.wpcfe_64_64;
	}

	@Override protected void addPreferences(BCExplorerPreferenceActivity activity, PreferenceScreen preferenceScreen) {
		activity.setupWifiExplorer(getPreferenceScreen());
	}
}
