package dorlemex.Explorer.Server;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
		final WifiServerExplorer owner;

		RetryClickListener(WifiServerExplorer wifiServerExplorer) {
			super();
			this.owner = wifiServerExplorer;
		}

		@Override
		public void onClick(View view) {
			// Passes the click straight to the owner's retry().
			this.owner.retry();
		}
	}
