/*
 * Clears the scheduled-update flag so a later refresh can be queued, then redraws the progress
 * view unless the transfer has finished.
 */
package dorlemex.Explorer.Base;

class ResumeRunner implements Runnable {
	final TransferProgress progress;
	
	ResumeRunner(final TransferProgress progress) {
		this.progress = progress;
	}

	@Override
	public void run() {
		progress.updateScheduled = false;
		if (!progress.finished) {
			progress.refreshView();
		}
	}
	
}
