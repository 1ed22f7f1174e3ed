/*
 * Click handler that dismisses the troubleshooting dialog it was given, with no throttling or
 * other action.
 */
package dorlemex.Explorer.Server;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
		final TroubleshootConnectionDialog dialog;

		DismissClickListener(TroubleshootConnectionDialog dialog) {
			super();
			this.dialog = dialog;
		}

		@Override
		public void onClick(View view) {
			this.dialog.dismiss();
		}
	}
