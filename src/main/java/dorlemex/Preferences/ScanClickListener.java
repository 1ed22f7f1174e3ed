/*
 * Asks the preference's scanner for a path. If one comes back, it fills the dialog's input and
 * reports what was found; otherwise it asks the user to type the path.
 */
package dorlemex.Preferences;

import android.text.TextUtils;
import android.view.View;

import dorlemex.dialog.MessageDialog;
import dorlemex.helpers.UiHelper;

class ScanClickListener implements View.OnClickListener {
    private final MessageDialog dialog;
    final BCStoragePathPreference preference;

    ScanClickListener(BCStoragePathPreference preference, MessageDialog dialog) {
        this.preference = preference;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String text = preference.scanner.getText();
        // A null result and an empty result are handled the same way.
        if (TextUtils.isEmpty(text)) {
            UiHelper.makeLongToast("Not found, please write manually");
        } else {
            dialog.inputField.setText(text);
            UiHelper.makeLongToast("'" + text + "' found");
        }
    }
}
