/*
 * On each tap, marks a permission request as pending and sends command 17 with a writer for the
 * stored path.
 */
package dorlemex.Explorer.Server;

import android.view.View;

class StartUploadClickListener implements View.OnClickListener {
	final WifiServerExplorer owner;
	private final String path;

	StartUploadClickListener(WifiServerExplorer wifiServerExplorer, String path) {
		owner = wifiServerExplorer;
		this.path = path;
	}

	@Override
	public void onClick(View v) {
		owner.permissionPending = true;
		owner.sendCommand(17, new ServerInfoWriter(
				this, path));
	}
}
