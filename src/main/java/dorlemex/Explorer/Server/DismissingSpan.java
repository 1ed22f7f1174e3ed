/*
 * Clickable text span that runs the dialog's retry listener, if one is set, and then dismisses the
 * dialog in every case.
 */
package dorlemex.Explorer.Server;

import android.text.style.ClickableSpan;
import android.view.View;

class DismissingSpan extends ClickableSpan {
		final TroubleshootConnectionDialog dialog;

		DismissingSpan(TroubleshootConnectionDialog dialog2) {
			super();
			this.dialog = dialog2;
		}

		@Override
		public void onClick(View view) {
			if (this.dialog.onRetryListener != null) {
				this.dialog.onRetryListener.onClick(view);
			}
			this.dialog.dismiss();
		}
	}
