package dorlemex.Explorer.Server;

import android.view.View;

import dorlemex.helpers.ClickUtils;

class ResetClickListener implements View.OnClickListener {
		final WifiServerExplorer owner;

		ResetClickListener(WifiServerExplorer wifiServerExplorer) {
			super();
			this.owner = wifiServerExplorer;
		}

		@Override
		public void onClick(View view) {
			// Shows the QR code tutorial. Taps that come too fast are ignored.
			if (ClickUtils.isViewClickAllowed(view)) {
				owner.showTutorial(0);
			}
		}
	}
