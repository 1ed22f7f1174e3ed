/*
 * Click listener bound to one ServerEntry that asks the owner to connect to it, passing false as
 * connectToServer's second argument.
 */
package dorlemex.Explorer.Server;

import android.view.View;

class ServerSelectListener implements View.OnClickListener {

    final WifiServerExplorer owner;
    private final ServerEntry server;

    ServerSelectListener(WifiServerExplorer wifiServerExplorer, ServerEntry item) {
        owner = wifiServerExplorer;
        server = item;
    }

    @Override
    public void onClick(View v) {
        owner.connectToServer(server, false);
    }
}
