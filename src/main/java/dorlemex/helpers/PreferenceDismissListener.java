/*
 * On a dialog click, stores false under the given key when the dialog's do-not-show-again box is
 * checked.
 */
package dorlemex.helpers;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;

import dorlemex.callbacks.DialogClickListener;
import dorlemex.dialog.MessageDialog;

class PreferenceDismissListener implements DialogClickListener {
    private final SharedPreferences preferences;
    private final String key;
    private final MessageDialog messageDialog;

    PreferenceDismissListener(SharedPreferences preferences, String key, MessageDialog messageDialog) {
        this.preferences = preferences;
        this.key = key;
        this.messageDialog = messageDialog;
    }

    @Override
    public void onDialogClick(DialogInterface dialog) {
        // Nothing is written when preferences is null or the key is null or empty; the checkbox is
        // read only after this test passes.
        if (preferences != null && !TextUtils.isEmpty(key)) {
            if (messageDialog.doNotShowAgain.isChecked())
                preferences.edit().putBoolean(key, false).commit();
        }
    }
}
