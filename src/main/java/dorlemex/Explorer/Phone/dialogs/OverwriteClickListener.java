/*
 * Confirm handler of the overwrite prompt: passes the captured file to finishSave without checking
 * again whether it exists.
 */
package dorlemex.Explorer.Phone.dialogs;

import android.view.View;

import java.io.File;

class OverwriteClickListener implements View.OnClickListener {
    private final File file;
    final SaveFileDialog dialog;

    OverwriteClickListener(SaveFileDialog dialog, File argFile) {
        this.dialog = dialog;
        file = argFile;
    }

    @Override
    public void onClick(View view) {
        dialog.finishSave(file);
    }
}
