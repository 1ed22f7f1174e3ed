/*
 * Selection callback that passes each menu selection and its TreeNode to the explorer's
 * onMenuItemSelected. onItem does nothing, and isSelectable always returns false.
 */
package dorlemex.Explorer.Base;

import dorlemex.callbacks.SelectionListener;
import dorlemex.collections.DialogList;
import dorlemex.model.TreeNode;

class ForwardingItemCallback implements SelectionListener {
	ForwardingItemCallback(ExplorerView view) {
		this.explorer = view;
	}
	final ExplorerView explorer;

	@Override
	public void onSelect(int selected, TreeNode value) {
		explorer.onMenuItemSelected(selected, value);
	}

	@Override
	public void onItem(DialogList dialogList) { 
		
	}

	@Override
	public boolean isSelectable(int selected, TreeNode value) { 
		return false;
	}
	
}
