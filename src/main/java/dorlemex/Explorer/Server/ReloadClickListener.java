/*
 * On click, shows properties again for the items the owner currently holds as pending property
 * items.
 */
package dorlemex.Explorer.Server;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
		final WifiServerExplorer owner;

		ReloadClickListener(WifiServerExplorer wifiServerExplorer) {
			super();

			this.owner = wifiServerExplorer;
		}

		@Override
		public void onClick(View view) {
			this.owner.showProperties(this.owner.pendingPropertyItems);
		}
	}
