/*
 * Preference click listener that starts ExplorerUtils.checkForUpdate with the preference activity
 * and returns true, which marks the click as handled.
 */
package dorlemex.Explorer.Base;

import android.preference.Preference;

import dorlemex.Explorer.Storage.ExplorerUtils;

class PreferenceClickListener implements Preference.OnPreferenceClickListener {
    final BCExplorerPreferenceActivity activity;

    PreferenceClickListener(BCExplorerPreferenceActivity bcExplorerPreferenceActivity) {
        this.activity = bcExplorerPreferenceActivity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ExplorerUtils.checkForUpdate(this.activity);
        return true;
    }
}
