/*
 * Dialog button listener for MessageDialog whose onClick does nothing, so the button has no effect
 * beyond the dialog's own handling.
 */
package dorlemex.Explorer.Server;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final MessageDialog owner;

    NoOpDialogClickListener(MessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
