/*
 * Preference fragment for the general page: it supplies its layout and title resources and passes
 * its own preference screen, not the parameter, to setupGeneral.
 */
package dorlemex.Explorer.Base;

import android.preference.PreferenceScreen;

public class BCExplorerPreferenceActivity$GeneralPreferenceFragment extends PreferenceFragmentBase {
	@Override protected int getLayoutResId() {
		return PreferenceIds.wife_preference_general;
	}

	@Override protected int getTitleResId() {
		return DrawableIds.general_64_64;
	}

	@Override protected void addPreferences(BCExplorerPreferenceActivity activity, PreferenceScreen preferenceScreen) {
		activity.setupGeneral(getPreferenceScreen());
	}
}
