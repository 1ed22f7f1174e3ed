/*
 * Binds a switch list item to a row that holds a title and a check box, and the check box reports
 * changes through a listener tied to that item.
 */
package dorlemex.IO;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import dorlemex.Explorer.Base.LayoutIds;
import dorlemex.Explorer.Base.ViewIds;

public final class BooleanItemViewHolder extends TextItemBinder {

	CheckBox checkBox;
	
	public BooleanItemViewHolder(View row) {
		super((TextView) row.findViewById(ViewIds.styleEditorItem_title_tv));
		checkBox = (CheckBox) row.findViewById(ViewIds.styleEditorItemBoolean_cb);
		
	}
	
	@Override
	public void bind(ListItem item) {
		super.bind(item);
		SwitchItem item2 = (SwitchItem) item;
		// Detach the old listener first, or a recycled row would report this programmatic
		// setChecked to the previous item.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(item2.toggle.isChecked());
		checkBox.setOnCheckedChangeListener(new ToggleListener(this, item2));
	}
	
	public static View createView(LayoutInflater inflater) {
		
		View row = inflater.inflate(LayoutIds.style_dialog_list_boolean_item, null);
		// The holder is kept in the row's tag so a recycled row can reach it again.
		row.setTag(new BooleanItemViewHolder(row));
		return row;
	}
}
