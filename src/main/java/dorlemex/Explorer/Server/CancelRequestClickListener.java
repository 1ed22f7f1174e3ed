/*
 * Click handler that cancels the owning ConnectTask3 without interrupting it, then sends its owner
 * back to the server list.
 */
package dorlemex.Explorer.Server;

import android.view.View;

class CancelRequestClickListener implements View.OnClickListener {
    final ConnectTask3 owner;

    CancelRequestClickListener(ConnectTask3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.cancel(false);
        this.owner.owner.returnToServerList();
    }
}
