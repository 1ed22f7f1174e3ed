/*
 * Click handler that passes the owning ProBuyButtonView's activity to
 * WifiPCFileExplorerApplicationFree.startFrom whenever the view is tapped.
 */
package dorlemex.Explorer.Server;

import android.view.View;

import app.GaltaVia.WifiPCFileExplorerApplicationFree;

class AppStartClickListener implements View.OnClickListener {
    final ProBuyButtonView owner;

    AppStartClickListener(ProBuyButtonView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        WifiPCFileExplorerApplicationFree.startFrom(this.owner.activity);
    }
}
