/*
 * Callback whose run0 asks the owner to update its menus, with no conditions.
 */
package dorlemex.Explorer.Server;

import dorlemex.callbacks.Runnable0;

class RefreshCallback implements Runnable0 {
		final WifiServerExplorer owner;

		RefreshCallback(WifiServerExplorer wifiServerExplorer) {
			super();

			this.owner = wifiServerExplorer;
		}

		@Override
		public void run0() {
			this.owner.updateMenus();
		}
	}
