/*
 * Menu callback that forwards a picked node to the player screen's handleMenuItem.
 */
package bc.audioplayer.activities;

import dorlemex.callbacks.SelectionListener;
import dorlemex.collections.DialogList;
import dorlemex.model.TreeNode;

class MenuSelectionListener implements SelectionListener
{
	final AudioPlayerActivity owner;
	
	MenuSelectionListener(AudioPlayerActivity activity)
	{
		owner = activity;
	}
	
	@Override
	public void onSelect(int selection, TreeNode node)
	{
		owner.handleMenuItem(node);
	}
	
	@Override
	public boolean isSelectable(int selection, TreeNode node)
	{
		// Reports false for every entry and every position.
		return false;
	}
	
	@Override
	public void onItem(DialogList dropdown)
	{
	}
}
