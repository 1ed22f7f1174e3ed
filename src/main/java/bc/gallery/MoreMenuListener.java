/*
 * Passes more-menu selections to the gallery's dispatcher and reports no item as selectable;
 * onItem reschedules the header post that was cancelled when the menu opened.
 */
package bc.gallery;

import dorlemex.collections.DialogList;
import dorlemex.model.TreeNode;
import dorlemex.callbacks.SelectionListener;

class MoreMenuListener implements SelectionListener
{
	final BCGalleryActivity activity;
	MoreMenuListener(BCGalleryActivity act)
	{
		this.activity=act;
	}

	@Override
	public void onSelect(int index, TreeNode node)
	{
		activity.onMenuItemSelected(node);

	}

	@Override
	public boolean isSelectable(int index, TreeNode node)
	{
		return false;
	}

	@Override
	public void onItem(DialogList dialog)
	{
		activity.scheduleHeaderHide();
	}
}
