/*
 * Click handler that asks the owner to edit the server entry captured at construction, always
 * passing true as the second argument.
 */
package dorlemex.Explorer.Server;

import android.view.View;

class EditClickListener implements View.OnClickListener {
		final WifiServerExplorer owner;
		private final ServerEntry server;

		EditClickListener(WifiServerExplorer wifiServerExplorer, ServerEntry serverEntry) {
			super();
			this.owner = wifiServerExplorer;
			this.server = serverEntry;
		}

		@Override
		public void onClick(View view) {
			this.owner.editServer(this.server, true);
		}
	}
