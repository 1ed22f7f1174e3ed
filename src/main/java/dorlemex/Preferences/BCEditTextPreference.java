/*
 * Shows a preference as a text-entry dialog built on MessageDialog. A click opens the dialog
 * pre-filled with the current value, and its OK button passes the trimmed text to validate and
 * then to setValue. setValue persists the text, can copy it into the summary, and notifies
 * dependent preferences when their disabled state changes. Subclasses add buttons or adjust the
 * input through onPrepareDialog, which runs after OK is added and before the dialog is shown.
 */
package dorlemex.Preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;

import dorlemex.dialog.MessageDialog;
import dorlemex.resources.StyleableAttrs;

public class BCEditTextPreference extends Preference {
    public CharSequence dialogTitle;
    public String dialogMessage;
    public boolean summaryFromValue = false;
    private String value;
    public TextValidator validator;
    public BCEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(
                attrs, new int[] { android.R.attr.dialogTitle,android.R.attr.dialogMessage});
        dialogTitle = a.getString(0);
        // If the dialogTitle attribute is missing or empty, the preference's own title is used
        // instead.
        if (TextUtils.isEmpty(dialogTitle))
            dialogTitle = getTitle();
        dialogMessage = a.getString(1);
        a.recycle();

        TypedArray am = context.obtainStyledAttributes(attrs, StyleableAttrs.BCEditTextPreference);
        summaryFromValue = am.getBoolean(StyleableAttrs.BCEditTextPreference_setSummaryFromValue, summaryFromValue);
        am.recycle();
    }

    public BCEditTextPreference(Context context) {
        this(context, null);
    }

    @Override
    protected void onClick() {
        Context context = getContext();
        MessageDialog builder = new MessageDialog(
                dialogTitle, context, true);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(false);
        builder.setMessage(dialogMessage);
        builder.setInput(value);
        builder.addButton("OK", new OkClickListener(this, builder));
        // The hook runs after OK has been added, so any buttons a subclass adds come after it.
        onPrepareDialog(builder);
        builder.show();
    }
    protected boolean validate(String text) {
        if(validator != null)
            return validator.isValid(text) && callChangeListener(text);
        return callChangeListener(text);
    }
    protected void onPrepareDialog(MessageDialog builder) {

    }
    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // On restore, the current field is the fallback for getPersistedString, and that field is
        // still null on first load.
        setValue(restoreValue ? getPersistedString(this.value) : (String) defaultValue);
    }
    public void setValue(String value) {
        // Dependent state is sampled before and after the update, so notifyDependencyChange fires
        // only when shouldDisableDependents changes.
        final boolean wasBlocking = shouldDisableDependents();
        this.value = value;
        persistString(value);
        if(summaryFromValue)
            setSummary(this.value);
        final boolean isBlocking = shouldDisableDependents();
        if (isBlocking != wasBlocking) {
            notifyDependencyChange(isBlocking);
        }
    }
}
