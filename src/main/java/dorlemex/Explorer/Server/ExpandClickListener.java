/*
 * Runs the dialog's help listener when one exists, and only then marks the dialog for a pending
 * refresh. With no listener set, the click does nothing.
 */
package dorlemex.Explorer.Server;

import android.view.View;

class ExpandClickListener implements View.OnClickListener {
		final TroubleshootConnectionDialog dialog;

		ExpandClickListener(TroubleshootConnectionDialog dialog) {
			super();
			this.dialog = dialog;
		}

		@Override
		public void onClick(View view) {
			if (this.dialog.onHelpListener != null) {
				this.dialog.onHelpListener.onClick(view);
				this.dialog.pendingRefresh = true;
			}
		}
	}
