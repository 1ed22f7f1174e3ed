/*
 * When a file is tapped in the save dialog's explorer, copies its name into the file name field.
 */
package dorlemex.Explorer.Phone.dialogs;

import dorlemex.callbacks.FileListener;

import java.io.File;

class FileNameUpdater implements FileListener {
    final SaveFileDialog dialog;

    FileNameUpdater(SaveFileDialog saveFileDialog) {
        dialog = saveFileDialog;
    }

    @Override
    public void onFile(File file) {
        dialog.fileNameField.setText(file.getName());
    }
}
