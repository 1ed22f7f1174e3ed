/*
 * Click handler that opens WifiServerExplorer's troubleshooter for the server entry it was built
 * with, whichever view was clicked.
 */
package dorlemex.Explorer.Server;

import android.view.View;

class RenameClickListener implements View.OnClickListener {
    final WifiServerExplorer owner;
    private final ServerEntry item;

    RenameClickListener(WifiServerExplorer owner, ServerEntry item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        this.owner.showTroubleshooter(this.item);
    }
}
