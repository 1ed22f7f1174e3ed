package dorlemex.Explorer.Base;

import dorlemex.callbacks.NodeListener;

class ExplorerSelectionListener implements NodeListener {
	ExplorerSelectionListener(ExplorerBaseActivity explorerBaseActivity) {
		this.owner = explorerBaseActivity;
	}
	final ExplorerBaseActivity owner;

	@Override
	public void onNode(ExplorerView view) {
		// Only an explorer of the shown page updates the banner, which is visible only while
		// every explorer of that page has its back button enabled.
		if(view.isEditing() && owner.currentPage != null){
			owner.onStateRestored(owner.currentPage.allReady());
		}
	}
	
}
