/*
 * Select button handler: checks the explorer's current folder with showFilesOnly as the write
 * flag. The folder is chosen at once when the check passes; otherwise SelectFolderRunnable carries
 * the choice.
 */
package dorlemex.Explorer.Phone.dialogs;

import android.view.View;

import java.io.File;

class SelectFolderClickListener implements View.OnClickListener {
    final FolderPickerDialog dialog;

    SelectFolderClickListener(FolderPickerDialog folderPickerDialog) {
        dialog = folderPickerDialog;
    }

    @Override
    public void onClick(View view) {
        File file = new File(this.dialog.explorer.getCurrentPath());
        boolean shouldFinish = this.dialog.acceptFile(file, this.dialog.showFilesOnly, new SelectFolderRunnable(this, file));
        if (shouldFinish) {
            this.dialog.onFolderChosen(file);
        }
    }
}
