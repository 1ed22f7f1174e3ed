/*
 * List adapter for the style editor rows. The view type comes from each ListItem's id, and getView
 * creates a row view with the matching holder factory when no recycled view is given. Every row
 * view carries a TextItemBinder tag, which binds the item on each call, whether the view is new or
 * recycled. Heading rows are pinned.
 */
package dorlemex.IO;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import dorlemex.appdata.LifecycleActivity;
import dorlemex.controls.PinnedSectionAdapter;

import java.util.ArrayList;

class StyleItemAdapter extends BaseAdapter implements PinnedSectionAdapter
{
	LifecycleActivity context;

	private LayoutInflater inflater;
	ArrayList items;

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public StyleItemAdapter(LifecycleActivity context, ArrayList items2) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items2;
	}

	/**
	 * Android requires view types from 0 to getViewTypeCount() - 1; item ids come from
	 * ListItem.nextId, and getIdCounter bounds them.
	 */
	public int getItemViewType(int position) {
		return ((ListItem) items.get(position)).id;
	}

	@Override
	public int getViewTypeCount() {
		return ListItem.getIdCounter();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public ListItem getItemAt(int position) {
		return (ListItem) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A recycled view always comes from a row of the same type, so only a null oldView needs a new
	 * view. Every item type needs a branch here, since a null result fails at getTag.
	 */
	@Override
	public View getView(int position, View oldView, ViewGroup parent) {
		View result = oldView;
		if (oldView == null) {
			int id = getItemViewType(position);
			if (id == PagedEntry.ROW_TYPE) {
				result = StyleColorHolder.create(this.inflater);
			} else if (id == SizeLimitedItem.sharedId) {
				result = ImageItemHolder.createView(context, this.inflater);
			} else if (id == ColorListItem.sharedId) {
				result = TitledViewHolder.inflate(this.inflater);
			} else if (id == TextSizeItem.TYPE_TEXT_SIZE) {
				result = IntegerEditorHolder.createView(this.inflater);
			} else if (id == SwitchItem.sharedId) {
				result = BooleanItemViewHolder.createView(this.inflater);
			}
		}
		// Binding runs for new and recycled views alike, so a reused row shows the item at its new
		// position.
		ListItem item = getItemAt(position);
		((TextItemBinder)result.getTag()).bind(item);
		return result;
	}

	@Override
	public boolean isPinned(int viewType) {
		return viewType == ColorListItem.sharedId;
	}
}
