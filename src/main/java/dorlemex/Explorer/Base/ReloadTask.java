package dorlemex.Explorer.Base;

import dorlemex.Explorer.Common.ExplorerApp;
import dorlemex.helpers.CrashReporter;

class ReloadTask implements Runnable {

	final ExplorerBaseActivity explorer;
	
	ReloadTask(ExplorerBaseActivity explorer) {
		this.explorer = explorer;
	}
	
	@Override
	public void run() {
			
		// No crash dialog is shown once the activity is closing, since a dialog cannot be shown on
		// a finishing activity.
		if(!explorer.isClosing()) {
			CrashReporter.showCrashDialog(explorer, ExplorerApp.getReport(), new MenuActionListener(this));
		}
	}
}
