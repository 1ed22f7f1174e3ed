/*
 * Shows the first-time setup through WifiServerExplorer's static helper, using the owning
 * explorer's context.
 */
package dorlemex.Explorer.Server;

import android.view.View;

class OpenSettingsClickListener2 implements View.OnClickListener {
	final WifiServerExplorer owner;

	OpenSettingsClickListener2(WifiServerExplorer wifiServerExplorer) {
		owner = wifiServerExplorer;
	}

	@Override
	public void onClick(View v) {
		WifiServerExplorer.showFirstTimeSetup(owner.getContext(), true);
	}
}
