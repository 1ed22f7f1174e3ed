/*
 * Base list adapter backed by an ArrayList: it inflates rows from one layout, fills a text view
 * from getItemText, and tints the rows the host ListView reports as checked.
 */
package dorlemex.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public abstract class ItemAdapter extends BaseAdapter {

	/**
	 * ARGB color with alpha 0x88, so checked rows are semi-transparent.
	 */
	public int checkedColor = 0x880ACAE7;
	ArrayList items;
	int layoutResId;
	int textViewId;
	ListView listView;
	private LayoutInflater inflater;

	public ItemAdapter(ListView hostList, ArrayList items, int layoutResId, int textViewId) {
		this.items          = items;
		this.layoutResId    = layoutResId;
		this.textViewId     = textViewId;
		this.listView       = hostList;
		this.inflater       = LayoutInflater.from(listView.getContext());
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem( int index ) {
		return items.get( index );
	}

	/**
	 * Ids are just positions, so they change when items move.
	 */
	public long getItemId( int position ) {
		return position;
	}

	public View getView(final int index, View view, ViewGroup group ) {
		// Recycled rows are reused, and only a null view is inflated.
		if ( view == null ) {
			view = inflater.inflate(layoutResId, null );
		}
		Object item = getItem( index );
		if ( item != null ) {
			setItemText((TextView) view.findViewById(textViewId), item);
            // Unchecked rows are reset to transparent so a recycled view does not keep a previous
            // row's checked color.
            if (listView.isItemChecked(index)) {
                view.setBackgroundColor(checkedColor);
            } else {
                view.setBackgroundColor(0);
            }
		}
		return view;
	}

	protected abstract CharSequence getItemText(Object itemObject);

	protected void setItemText(TextView itemView, Object itemObject) {
		itemView.setText(getItemText(itemObject));
	}
}
