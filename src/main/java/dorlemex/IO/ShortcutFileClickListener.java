/*
 * Click handler that opens a file picker titled "Select a file" for the shortcut activity, keeping
 * the picker on the activity's explorerDialog field. The chosen file is handed to a
 * FileSelectListener that wraps this listener.
 */
package dorlemex.IO;

import android.view.View;

import dorlemex.Explorer.Phone.dialogs.FilePickerDialog;

class ShortcutFileClickListener implements View.OnClickListener {

    final CreateShortcutActivity activity;

    ShortcutFileClickListener(CreateShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.explorerDialog = FilePickerDialog.showFilePicker(
                activity, null, "Select a file", false, null, new FileSelectListener(this));
    }
}
