package dorlemex.Explorer.Base;

import dorlemex.Callbacks.NodeListener;

class ExplorerSelectionListener implements NodeListener {
	ExplorerSelectionListener(ExplorerBaseActivity explorerBaseActivity) {
		this.owner = explorerBaseActivity;
	}
	final ExplorerBaseActivity owner;

	@Override
	public void onNode(ExplorerView view) {
		// Only an explorer in editing state moves the activity to its page.
		if(view.isEditing()){
			owner.selectPageForPath(view.pageId);
		}
	}
	
}
