/*
 * Preference fragment for the phone explorer page; setupExternalStorage receives the fragment's
 * own screen and adds one entry for each storage location.
 */
package dorlemex.Explorer.Base;

import android.preference.PreferenceScreen;

public class BCExplorerPreferenceActivity$PhoneExplorerPreferenceFragment extends PreferenceFragmentBase {

	@Override protected int getLayoutResId() {
		return PreferenceIds.wife_preference_phone_explorer;
	}

	@Override protected int getTitleResId() {
		return DrawableIds.phone_explorer_64_64;
	}

	@Override protected void addPreferences(BCExplorerPreferenceActivity activity, PreferenceScreen preferenceScreen) {
		activity.setupExternalStorage(getPreferenceScreen());
	}
}
