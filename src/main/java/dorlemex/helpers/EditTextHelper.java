package dorlemex.helpers;

import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * A "show password" check box over a password field.
 */
public final class EditTextHelper {

    /** Checked shows the text in plain, unchecked masks it; the cursor stays at the end. */
    public static void applyCheckedState(EditText editText, boolean checked) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | (checked
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        editText.setSelection(editText.getText().length());
    }

    /** Applies the box's current state and follows every toggle. */
    public static void bind(CompoundButton checkBox, EditText editText) {
        applyCheckedState(editText, checkBox.isChecked());
        checkBox.setOnCheckedChangeListener(new CheckedEditListener(editText));
    }
}
