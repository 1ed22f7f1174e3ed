/*
 * Runnable that shows CrashReporter's crash dialog with a MenuActionListener built around this
 * task, but only while the activity is not closing.
 */
package dorlemex.Explorer.Base;

import dorlemex.Explorer.Storage.ExplorerUtils;
import dorlemex.helpers.CrashReporter;

class ReloadTask implements Runnable {

	final ExplorerBaseActivity explorer;
	
	ReloadTask(ExplorerBaseActivity explorer) {
		this.explorer = explorer;
	}
	
	@Override
	public void run() {
			
		if(!explorer.isClosing()) {
			CrashReporter.showCrashDialog(explorer, ExplorerUtils.isSdkAtLeast8(), new MenuActionListener(this));
		}
	}
}
