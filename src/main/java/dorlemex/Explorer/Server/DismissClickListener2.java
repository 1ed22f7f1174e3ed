/*
 * Click listener that dismisses the MessageDialog passed to its constructor; it also keeps a
 * ConnectTask2 reference.
 */
package dorlemex.Explorer.Server;

import android.view.View;

import dorlemex.dialog.MessageDialog;

class DismissClickListener2 implements View.OnClickListener {
    final ConnectTask2 owner; // dorlemex.Explorer.Server.ConnectTask2
    private final MessageDialog dialog; // dorlemex.dialog.MessageDialog

    DismissClickListener2(ConnectTask2 connectTask, MessageDialog d) {
        owner = connectTask;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
