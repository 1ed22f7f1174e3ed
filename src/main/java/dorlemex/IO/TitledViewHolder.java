/*
 * Binds a style editor separator row, setting its title and painting the whole row with the item's
 * color.
 */
package dorlemex.IO;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import dorlemex.Explorer.Base.LayoutIds;
import dorlemex.Explorer.Base.ViewIds;

public final class TitledViewHolder extends TextItemBinder {
	View itemView;
	
	public TitledViewHolder(View viewInstance) {
		super((TextView)viewInstance.findViewById(ViewIds.styleEditorItem_title_tv));
		itemView = viewInstance;
	}
	
	@Override
	public void bind(ListItem item) {
		super.bind(item);
		
		// Only ColorListItem items can be bound here; any other item fails this cast.
		ColorListItem colorItem = (ColorListItem)item;
		itemView.setBackgroundColor(colorItem.color);
	}
	
	public static View inflate(LayoutInflater inflater) {
		View view = inflater.inflate(LayoutIds.style_dialog_list_separator_item, null);
		// The holder is stored as the view's tag so it can be fetched again for later binds.
		view.setTag(new TitledViewHolder(view));
		return view;
	}
}
