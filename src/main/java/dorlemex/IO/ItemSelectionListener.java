/*
 * SelectionListener for the style editor: it forwards the selected node's id to onItemSelected,
 * ignores onItem and reports every item as not selectable.
 */
package dorlemex.IO;

import dorlemex.callbacks.SelectionListener;
import dorlemex.collections.DialogList;
import dorlemex.model.TreeNode;

class ItemSelectionListener implements SelectionListener {

	final StyleEditorDialog owner;

	ItemSelectionListener(StyleEditorDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onItem(DialogList item) {

	}

	@Override
	public void onSelect(int position, TreeNode selected) {
		owner.onItemSelected(selected.id);
	}

	@Override
	public boolean isSelectable(int position, TreeNode item) {
		return false;
	}
}
