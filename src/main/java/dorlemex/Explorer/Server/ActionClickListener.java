/*
 * Click handler that sends every tap on its view to the owning explorer's add-server tutorial.
 */
package dorlemex.Explorer.Server;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final WifiServerExplorer owner;

	ActionClickListener(WifiServerExplorer wifiServerExplorer) {
		owner = wifiServerExplorer;
	}

	@Override
	public void onClick(View v) {
		owner.showAddServerTutorial();
	}
}
