/*
 * Handler that empties an explorer's saved scroll states once its list has loaded; the pane
 * argument is ignored.
 */
package dorlemex.Explorer.Base;

import dorlemex.callbacks.Identified;

class ClearOnScrollListener extends Identified {
	
	final ExplorerView fileList;

	ClearOnScrollListener(ExplorerView fileList) {
		this.fileList = fileList;
	}

	@Override
	public void handle(int pane) {
		if (fileList.isLoaded && fileList.scrollStates != null) {
			fileList.scrollStates.clear();
		}
	}

}
