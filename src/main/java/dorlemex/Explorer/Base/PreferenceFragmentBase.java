/*
 * Template for preference screens. onCreate inflates the preference XML named by getLayoutResId.
 * onActivityCreated sets the action bar icon from getTitleResId, lets the subclass add preferences
 * to the screen, and then disables the activity's menu. addPreferences works on the screen that
 * onCreate built, so it relies on that earlier step.
 */
package dorlemex.Explorer.Base;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import dorlemex.compat.CompatFacade;

public abstract class PreferenceFragmentBase extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(getLayoutResId());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // a BCExplorerPreferenceActivity.
        BCExplorerPreferenceActivity activity = (BCExplorerPreferenceActivity) getActivity();
        CompatFacade.setActionBarIcon(activity.getActionBar(), getTitleResId());
        addPreferences(activity, getPreferenceScreen());
        activity.disableMenu();
    }

    protected abstract int getTitleResId();

    protected abstract int getLayoutResId();

    protected abstract void addPreferences(BCExplorerPreferenceActivity activity, PreferenceScreen parent);

}
