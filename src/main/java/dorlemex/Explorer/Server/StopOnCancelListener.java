/*
 * Dialog callback that stops the captured GIF animation each time onDialogClick fires. The dialog
 * interface passed in is not examined, and nothing else changes.
 */
package dorlemex.Explorer.Server;

import android.content.DialogInterface;

import dorlemex.callbacks.DialogClickListener;
import dorlemex.ui.GifAnimationDrawable;

class StopOnCancelListener implements DialogClickListener {
		private final GifAnimationDrawable animation;
		final WifiServerExplorer owner;

		StopOnCancelListener(WifiServerExplorer wifiServerExplorer, GifAnimationDrawable animation) {
			super();
			this.owner = wifiServerExplorer;
			this.animation = animation;
		}

		@Override
		public void onDialogClick(DialogInterface dialogInterface) {
			this.animation.stop();
		}
	}
