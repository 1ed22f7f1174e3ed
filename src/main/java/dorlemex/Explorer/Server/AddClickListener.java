/*
 * Dialog button handler that closes its dialog and then asks the owner to show the server dialog
 * with no entry and a false flag.
 */
package dorlemex.Explorer.Server;

import android.view.View;

import dorlemex.dialog.BaseDialog;
import dorlemex.helpers.ClickUtils;

class AddClickListener implements View.OnClickListener {
		private final BaseDialog dialog;
		final WifiServerExplorer owner;

		AddClickListener(WifiServerExplorer wifiServerExplorer, BaseDialog dialog2) {
			super();
			this.owner = wifiServerExplorer;
			this.dialog = dialog2;
		}

		@Override
		public void onClick(View view) {
			// A throttled click skips both steps, so the dialog stays open.
			if (ClickUtils.isViewClickAllowed(view)) {
				this.dialog.dismiss();
				this.owner.showServerDialog(null, false);
			}
		}
	}
