/*
 * Dialog button handler that, when the click throttle allows it, adds an abort to the owner's
 * action queue and then closes the dialog; throttled taps do nothing.
 */
package dorlemex.Explorer.Server;

import android.view.View;

import dorlemex.IO.ErrorAction;
import dorlemex.dialog.BaseDialog;
import dorlemex.helpers.ClickUtils;

class AbortClickListener implements View.OnClickListener {
		private final BaseDialog dialog;
		final WifiServerExplorer owner;

		AbortClickListener(WifiServerExplorer wifiServerExplorer, BaseDialog dialog) {
			super();
			this.owner = wifiServerExplorer;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View view) {
			if (ClickUtils.isClickAllowed()) {
				this.owner.actionQueue.add(ErrorAction.Abort);
				this.dialog.dismiss();
			}
		}
	}
