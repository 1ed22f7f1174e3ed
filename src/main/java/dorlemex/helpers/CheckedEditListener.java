/*
 * Forwards each check change of a compound button to EditTextHelper.applyCheckedState for the one
 * EditText given at construction.
 */
package dorlemex.helpers;

import android.widget.CompoundButton;
import android.widget.EditText;

class CheckedEditListener implements CompoundButton.OnCheckedChangeListener {
    private final EditText editText;

    CheckedEditListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        EditTextHelper.applyCheckedState(editText, checked);
    }
}
