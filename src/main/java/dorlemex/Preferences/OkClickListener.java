/*
 * Handles the OK button of the text dialog. The trimmed input is validated by the preference; on
 * success it is saved and the dialog closes, and on failure the input field shakes and the dialog
 * stays open.
 */
package dorlemex.Preferences;

import android.view.View;

import dorlemex.dialog.MessageDialog;
import dorlemex.helpers.ViewAnimations;

class OkClickListener implements View.OnClickListener {
    private final MessageDialog dialog;
    final BCEditTextPreference preference;

    OkClickListener(BCEditTextPreference preference, MessageDialog dialog) {
        this.preference = preference;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String text = dialog.getInputText().trim();
        if (preference.validate(text)) {
            preference.setValue(text);
            dialog.dismiss();
        } else {
            ViewAnimations.shakeView(dialog.inputField, true);
        }
    }
}
