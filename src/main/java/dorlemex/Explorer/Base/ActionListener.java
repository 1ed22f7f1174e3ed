/*
 * Forwards tree-menu selection callbacks to its ExplorerView: a selection calls onMenuAction, the
 * selectable check returns whatever onCloseMenuItem says for the node, and dialog-list events are
 * ignored.
 */
package dorlemex.Explorer.Base;

import dorlemex.callbacks.SelectionListener;
import dorlemex.model.TreeNode;
import dorlemex.collections.DialogList;

class ActionListener implements SelectionListener {
	final ExplorerView owner;
	ActionListener(ExplorerView owner) {
		this.owner = owner;
	}

	@Override
	public void onSelect(int which, TreeNode node) {
		owner.onMenuAction(node);		
	}

	@Override
	public boolean isSelectable(int which, TreeNode node) {
		return owner.onCloseMenuItem(node);
	}

	@Override
	public void onItem(DialogList dialogList) {
		// unhandled
	}
}
