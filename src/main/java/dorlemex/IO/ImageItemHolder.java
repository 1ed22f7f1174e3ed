/*
 * Binds one image row of the style editor. createView inflates the row and keeps this holder as
 * its tag; bind then shows either a lone Set button or Change, Remove and, when allowed,
 * Reposition buttons, depending on whether the item's callback is ready. Each visible button gets
 * a listener that holds this holder and the item, and each hidden one has its listener cleared.
 */
package dorlemex.IO;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import dorlemex.Explorer.Base.LayoutIds;
import dorlemex.Explorer.Base.ViewIds;
import dorlemex.appdata.LifecycleActivity;

public final class ImageItemHolder extends TextItemBinder
{
	/**
	 * Passed to the remove confirmation dialog by RemoveImageClickListener.
	 */
	LifecycleActivity callbacks;
	
	public Button changeButton, setButton;
	
	public ImageButton removeButton, repositionButton;
	
	public ImageItemHolder(LifecycleActivity callbacks, View v)
	{
		super((TextView)v.findViewById(ViewIds.styleEditorItem_title_tv));
		
		this.callbacks = callbacks;
		
		setButton = (Button)v.findViewById(ViewIds.styleEditorItem_image_set_b);
		changeButton = (Button)v.findViewById(ViewIds.styleEditorItem_image_change_b);
		removeButton = (ImageButton)v.findViewById(ViewIds.styleEditorItem_image_remove_ib);
		repositionButton = (ImageButton)v.findViewById(ViewIds.styleEditorItem_image_reposition_ib);
	}
	
	@Override
	public void bind(ListItem rawItem) 
	{
		super.bind(rawItem);
		// The cast expects a SizeLimitedItem; any other ListItem throws ClassCastException.
		SizeLimitedItem item = (SizeLimitedItem)rawItem;
		
		// One pick listener serves both Set (when no image is ready) and Change (when one is).
		OnPickImageClick psc = new OnPickImageClick(this, item);
		
		// Not ready: only Set is shown. Listeners on the hidden buttons are cleared so a reused
		// row keeps no handler for an earlier item.
		if(!item.callback.isReady())
		{
			setButton.setVisibility(View.VISIBLE);
			changeButton.setVisibility(View.GONE);
			removeButton.setVisibility(View.GONE);
			repositionButton.setVisibility(View.GONE);
		
			setButton.setOnClickListener(psc);
			changeButton.setOnClickListener(null);
			removeButton.setOnClickListener(null);
			repositionButton.setOnClickListener(null);
		}
		else 
		{
			setButton.setVisibility(View.GONE);
			changeButton.setVisibility(View.VISIBLE);
			removeButton.setVisibility(View.VISIBLE);
			
			// Reposition appears only when item.overwrite is true and then opens OnEditClick;
			// otherwise it is hidden and its listener removed.
			if(item.overwrite)
			{
				
				repositionButton.setVisibility(View.VISIBLE);
				repositionButton.setOnClickListener(new OnEditClick(this, item));
			}
			else
			{
				repositionButton.setVisibility(View.GONE);
				repositionButton.setOnClickListener(null);
			}
			
			setButton.setOnClickListener(null);
			changeButton.setOnClickListener(psc);
			removeButton.setOnClickListener(new RemoveImageClickListener(this, item));
		}
		
		
	}
	
	
	
	public static View createView(LifecycleActivity callbacks, LayoutInflater from)
	{
		// Inflated with no parent; the holder is stored as the view's tag for later binds.
		View result = from.inflate(LayoutIds.style_dialog_list_image_item, null);
		result.setTag(new ImageItemHolder(callbacks, result));
		
		return result;
	}
}
