/*
 * When a dialog is cancelled while the explorer is refreshing, the explorer goes back to its home
 * state; at any other time cancelling does nothing here.
 */
package dorlemex.Explorer.Server;

import android.content.DialogInterface;

class ServerDialogCancelListener implements DialogInterface.OnCancelListener {
	final WifiServerExplorer owner;

	ServerDialogCancelListener(WifiServerExplorer wifiServerExplorer) {
		owner = wifiServerExplorer;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (owner.refreshing) {
			owner.resetToHomeState();
		}
	}
}
