/*
 * Passes selection counts to the explorer's count text, and drops any count that arrives outside
 * selection mode.
 */
package dorlemex.Explorer.Base;

import dorlemex.callbacks.IntListener;

class FileSelectionListener implements IntListener {

	final ExplorerView explorer;

	FileSelectionListener(ExplorerView explorer) {
		this.explorer = explorer;
	}

	@Override
	public void onInt(int selectionCount) {
		if (explorer.isSelectionMode()) {
			explorer.setSelectedCountText(selectionCount);
		}
	}
}
