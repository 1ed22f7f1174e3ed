/*
 * Opens a file tapped in the picker. Folders are ignored, and taps do nothing while the Open
 * button is visible. A file that passes the read check is chosen at once.
 */
package dorlemex.Explorer.Phone.dialogs;

import android.view.View;

import dorlemex.callbacks.FileListener;

import java.io.File;

class FileOpenCallback implements FileListener {
    final FilePickerDialog dialog;

    FileOpenCallback(FilePickerDialog filePickerDialog) {
        dialog = filePickerDialog;
    }

    @Override
    public void onFile(File file) {
        if (file.isFile() && dialog.okButton.getVisibility() != View.VISIBLE) {
            boolean shouldFinish = dialog.acceptFile(file, false, null);
            if (shouldFinish) {
                dialog.onFileChosen(file);
            }
        }
    }
}
