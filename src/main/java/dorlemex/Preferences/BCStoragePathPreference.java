/*
 * Specializes the text preference for a directory path tied to a StorageLocation. bindStorage
 * copies the location's key, default path, names and scanner into the preference, and from then on
 * setValue passes every value through the location's setPath. The dialog hides its input field,
 * adds Browse when the context is an ActivityProvider and adds Scan when a scanner is set.
 * validate rejects non-empty text that is not an existing directory before the base checks run.
 */
package dorlemex.Preferences;

import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;

import dorlemex.callbacks.TextSupplier;
import dorlemex.dialog.MessageDialog;
import dorlemex.helpers.UiHelper;
import dorlemex.IO.StorageLocation;
import dorlemex.contracts.ActivityProvider;

import java.io.File;

public class BCStoragePathPreference extends BCEditTextPreference {
    public BCStoragePathPreference(Context context) {
        this(context, null);
    }

    public BCStoragePathPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public TextSupplier scanner;
    /**
     * This also turns on summaryFromValue, so the stored path is shown as the summary.
     */
    public void bindStorage(StorageLocation storage) {
        this.storage = storage;
        String path = storage.name + " Path";
        setKey(storage.prefKey);
        setDefaultValue(storage.rootPath);
        setTitle(path);
        dialogMessage = "Please write/browse " + path;
        dialogTitle = path;
        summaryFromValue = true;
        scanner = storage.accessor;
    }
    StorageLocation storage = null;

    @Override
    public void setValue(String value) {
        if (storage != null) {
            // The result of setPath is what gets stored, not the typed text. An empty result for
            // non-empty input is reported as an incorrect path, and the empty result is still
            // saved.
            String p = storage.setPath(value);
            if (TextUtils.isEmpty(p) && !TextUtils.isEmpty(value))
                UiHelper.makeLongToast("Path is not correct");
            super.setValue(p);
        } else
            super.setValue(value);
    }

    @Override
    protected boolean validate(String text) {
        try {
            // Empty text skips the directory check and goes straight to the base validation.
            if (!TextUtils.isEmpty(text)) {
                File f = new File(text);
                if (!(f.exists() && f.isDirectory())) {
                    UiHelper.makeLongToast("Path doesn't exist");
                    return false;
                }
            }
        } catch (Exception e) {
            // An exception from the file check is only shown as a toast; execution then falls
            // through to the base validation.
            UiHelper.showCustomToast("Error : " + e.getMessage());
        }
        return super.validate(text);
    }

    @Override
    protected void onPrepareDialog(MessageDialog builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            builder.inputField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }
        builder.setInputVisible(false);
        ActivityProvider provider = getContext() instanceof ActivityProvider ? (ActivityProvider) getContext() : null;
        if (provider != null) {
            builder.addButton("Browse", new BrowseClickListener(this, builder, provider));
        }
        if (scanner != null)
            builder.addButton("Scan", new ScanClickListener(this, builder));
    }
}
