/*
 * Opens a fixed web address through Intents.openUrl when tapped, using the owning explorer's
 * context.
 */
package dorlemex.Explorer.Server;

import android.view.View;

import dorlemex.helpers.Intents;

class OpenWebsiteClickListener implements View.OnClickListener {
	final WifiServerExplorer owner;

	OpenWebsiteClickListener(WifiServerExplorer wifiServerExplorer) {
		owner = wifiServerExplorer;
	}

	@Override
	public void onClick(View v) {
		Intents.openUrl("http://www.vendor.example/L/14", owner.getContext());
	}
}
