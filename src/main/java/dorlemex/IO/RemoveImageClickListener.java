/*
 * Remove button handler: it asks for confirmation through the holder's activity callbacks, and
 * OnRefreshClick, which holds this listener and the item, runs when the user agrees.
 */
package dorlemex.IO;

import android.view.View;

import dorlemex.helpers.UiHelper;

class RemoveImageClickListener implements View.OnClickListener
{
	private final SizeLimitedItem item;
	final ImageItemHolder owner;
	
	RemoveImageClickListener(ImageItemHolder owner, SizeLimitedItem item)
	{
		this.owner = owner;
		this.item=item;
	}
	
	@Override
	public void onClick(View v) 
	{
		UiHelper.showConfirmDialog("Remove image ?", true, new OnRefreshClick(this, item), null, owner.callbacks);
	}
}
