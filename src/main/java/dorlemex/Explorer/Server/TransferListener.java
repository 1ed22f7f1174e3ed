/*
 * Login callback that sends command 19 with a transfer request built from the captured folder and
 * the entered name, path and flag. It dismisses the login dialog only after the send call.
 */
package dorlemex.Explorer.Server;

import android.view.View;

class TransferListener implements LoginListener {
		final WifiServerExplorer owner;
		private final LoginDialog dialog;
		private final String folder;

		TransferListener(WifiServerExplorer wifiServerExplorer, LoginDialog dialog2, String string) {
			super();
			this.owner = wifiServerExplorer;
			this.dialog = dialog2;
			this.folder = string;
		}

		@Override
		public void onLogin(View view, String name, String path, boolean flag) {
			this.owner.sendCommand(19, new TransferRequestWriter(this, folder, name, path,
					flag));
			this.dialog.dismiss();
		}
	}
