/*
 * Validates the typed file name and starts saving. An empty name, or one with an invalid
 * character, is rejected with a toast. A name that fails the filter goes through appendRoot, and
 * the result is resolved against the explorer's folder. The parent folder must pass the access
 * check: if it passes at once, confirmSave runs; otherwise the SaveRunnable goes to the check.
 */
package dorlemex.Explorer.Phone.dialogs;

import android.text.TextUtils;
import android.view.View;

import dorlemex.helpers.UiHelper;
import dorlemex.helpers.TextUtils2;

import java.io.File;

class SaveClickListener implements View.OnClickListener {
    final SaveFileDialog dialog;

    SaveClickListener(SaveFileDialog saveFileDialog) {
        dialog = saveFileDialog;
    }

    @Override
    public void onClick(View view) {
        int invalidIndex;
        String name;
        String name2 = dialog.fileNameField.getText().toString();
        if (TextUtils.isEmpty(name2)) {
            UiHelper.makeLongToast("Please write a file name");
            return;
        }
        invalidIndex = dialog.explorer.indexOfPath(name2);
        if (invalidIndex != -1) {
            UiHelper.makeLongToast("Name has invalid character");
            // Selects just the offending character in the field.
            dialog.fileNameField.setSelection(invalidIndex, invalidIndex + 1);
            return;
        }
        String nameLower = TextUtils2.toLowerUs(name2);
        if (!dialog.explorer.matchesFilter(nameLower)) {
            name = dialog.explorer.appendRoot(name2);
        } else {
            name = name2;
        }
        File file = new File(dialog.explorer.resolvePath(name));
        File parentFile = file.getParentFile();
        // A resolved path without a parent has no folder to save in.
        if (parentFile == null) {
            UiHelper.makeLongToast("Cannot save in this folder");
            return;
        }
        boolean shouldSaveNow = dialog.acceptFile(parentFile, dialog.overwriteAllowed, new SaveRunnable(this, file));
        if (shouldSaveNow) {
            dialog.confirmSave(file);
        }
    }
}
