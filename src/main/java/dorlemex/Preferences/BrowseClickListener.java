/*
 * Opens the phone explorer activity to pick a directory, passing the dialog's current text as the
 * starting point. It also registers a PathResultListener so that the chosen path comes back into
 * the same dialog.
 */
package dorlemex.Preferences;

import android.content.Intent;
import android.view.View;

import dorlemex.Explorer.Activities.BCPhoneExplorerIOActivity;
import dorlemex.dialog.MessageDialog;
import dorlemex.contracts.ActivityProvider;

class BrowseClickListener implements View.OnClickListener {
    private final MessageDialog dialog;
    final BCStoragePathPreference preference;
    private final ActivityProvider activity;

    BrowseClickListener(BCStoragePathPreference preference, MessageDialog dialog, ActivityProvider activity) {
        this.preference = preference;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(preference.getContext(), BCPhoneExplorerIOActivity.class);
        i.putExtra("SelectType", 3);
        // StartupPath is passed only when the field holds text; an empty field sends no such
        // extra.
        if (dialog.inputField.getText().length() > 0)
            i.putExtra("StartupPath", dialog.inputField
                    .getText().toString());
        // the result listener is registered under the same request code used below
        activity.getAnalytics().registerActivityResult(45345, new PathResultListener(this, dialog));
        activity.getActivity().startActivityForResult(i,
                45345);
    }
}
