/*
 * Cancel button handler that calls the dialog's cancel, which is ignored while the explorer is
 * busy.
 */
package dorlemex.Explorer.Phone.dialogs;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final BaseExplorerDialog dialog;

    CancelClickListener(BaseExplorerDialog baseExplorerDialog) {
        dialog = baseExplorerDialog;
    }

	@Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
