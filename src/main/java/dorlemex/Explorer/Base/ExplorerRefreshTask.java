/*
 * Runnable that turns off the explorer grid's always-visible fast scroll.
 */
package dorlemex.Explorer.Base;

import dorlemex.compat.HoneycombCompat;

class ExplorerRefreshTask implements Runnable {

	final ExplorerView explorer;
	
	ExplorerRefreshTask(ExplorerView explorer) {
		this.explorer = explorer;
	}
	
	@Override
	public void run() {
		
		// Returns without touching the grid when there is no grid or the host is closing.
		if(explorer.gridView == null || explorer.host.isClosing()) return;
		HoneycombCompat.setFastScrollAlwaysVisible(explorer.gridView, false);
	}
}
