/*
 * Item click handler for a list dialog of ItemSnapshot entries. The clicked entry's source opens
 * the stored path with the stored filters. The dialog is dismissed only when open returns true, so
 * a failed open leaves it up for another choice.
 */
package dorlemex.Explorer.Base;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import dorlemex.dialog.BaseDialog;
import dorlemex.IO.ItemSnapshot;

class ListItemClickListener implements AdapterView.OnItemClickListener {
		ListItemClickListener(ExplorerBaseActivity create, ArrayList list, String string, String[] a1, BaseDialog dialog) {
			this.owner = create;
			this.items = list;
			this.path = string;
			this.filters = a1;
			this.dialog = dialog;
		}
	final ExplorerBaseActivity owner;
		private final ArrayList items;
		private final String path;
		private final BaseDialog dialog;
		private final String[] filters;

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			if(((ItemSnapshot)items.get(position)).source.open(path, filters)){
				dialog.dismiss();
			}
		}
		
	}
