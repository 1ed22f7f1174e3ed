/*
 * Moves the troubleshooting dialog's step with false as the argument, but only when the click
 * helper allows a click after 200.
 */
package dorlemex.Explorer.Server;

import android.view.View;

import dorlemex.helpers.ClickUtils;

class ThrottledClickListener implements View.OnClickListener {
		final TroubleshootConnectionDialog dialog;

		ThrottledClickListener(TroubleshootConnectionDialog dialog) {
			super();
			this.dialog = dialog;
		}

		@Override
		public void onClick(View view) {
			if (ClickUtils.isClickAllowedAfter(200)) {
				this.dialog.moveStep(false);
			}
		}
	}
