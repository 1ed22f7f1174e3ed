/*
 * Integer callback that ignores the value it receives and refreshes the owner's menus only while
 * multi-select mode is on.
 */
package dorlemex.Explorer.Server;

import dorlemex.callbacks.IntListener;

class PositionCallback implements IntListener {
		final WifiServerExplorer owner;

		PositionCallback(WifiServerExplorer wifiServerExplorer) {
			super();
			this.owner = wifiServerExplorer;
		}

		@Override
		public void onInt(int n) {
			if (this.owner.isMultiSelect()) {
				this.owner.updateMenus();
			}
		}
	}
