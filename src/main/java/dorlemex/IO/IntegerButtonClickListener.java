/*
 * Click handler for one value button: it sends its index and item back to the holder, which swaps
 * the button row for the text editor.
 */
package dorlemex.IO;

import android.view.View;

class IntegerButtonClickListener implements View.OnClickListener
{
	private final TextSizeItem item;
	private final int index;
	final IntegerEditorHolder owner;
	
	IntegerButtonClickListener(IntegerEditorHolder owner, int index, TextSizeItem item)
	{
		this.owner = owner;
		this.index=index;
		this.item=item;
	}
	
	@Override
	public void onClick(View v) 
	{
		owner.showEditor(index, item);
	}
}
