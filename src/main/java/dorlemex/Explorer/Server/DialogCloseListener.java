/*
 * Dialog callback that sets WifiServerExplorer's pendingPropertyItems to null, dropping the stored
 * items when the dialog reports a click.
 */
package dorlemex.Explorer.Server;

import android.content.DialogInterface;

import dorlemex.callbacks.DialogClickListener;

class DialogCloseListener implements DialogClickListener {
    final WifiServerExplorer owner;

    DialogCloseListener(WifiServerExplorer owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogClick(DialogInterface dialog) {
        this.owner.pendingPropertyItems = null;
    }
}
