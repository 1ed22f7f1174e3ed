/*
 * Open button handler: calls the explorer's selectAllFiles(false) and forwards the result through
 * a ResultForwarder.
 */
package dorlemex.Explorer.Phone.dialogs;

import android.view.View;

class OpenClickListener implements View.OnClickListener {
    final FilePickerDialog dialog;

    OpenClickListener(FilePickerDialog filePickerDialog) {
        dialog = filePickerDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.explorer.selectAllFiles(false, new ResultForwarder(this));
    }
}
