/*
 * Asks whether an index's TreeNode is selectable, reports a selection, and receives a DialogList.
 */
package dorlemex.callbacks;

import dorlemex.model.TreeNode;
import dorlemex.collections.DialogList;

public interface SelectionListener
{

	boolean isSelectable(int index, TreeNode item);

	void onSelect(int index, TreeNode item);

	void onItem(DialogList view);
	
}
