/*
 * Runnable that starts the dialog's progress animation; startAnimation does nothing if it is
 * already running.
 */
package dorlemex.Explorer.Server;

class StartAnimationRunnable implements Runnable{
		final SearchComputersDialog dialog;

		StartAnimationRunnable(SearchComputersDialog dialog) {
			super();
			this.dialog = dialog;
		}

		@Override
		public void run() {
			this.dialog.startAnimation();
		}
	}
