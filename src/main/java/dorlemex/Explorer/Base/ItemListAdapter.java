/*
 * ImageAdapter for a list of ItemSnapshot objects. Each overridden getter casts the item and
 * returns its position as the image resource, its title as the item text or its subtitle as the
 * icon text. The protected positionOf, titleOf and subtitleOf hooks sit between the cast and the
 * field read, so a subclass can change any one of them without repeating the cast.
 */
package dorlemex.Explorer.Base;

import android.widget.ListView;

import java.util.ArrayList;

import dorlemex.IO.ItemSnapshot;
import dorlemex.adapters.ImageAdapter;

class ItemListAdapter extends ImageAdapter {
	final ExplorerBaseActivity owner;
	ItemListAdapter(ExplorerBaseActivity owner, ListView listView, ArrayList<?> items, int labelId,
			int itemId, int secondaryId, int iconId) {
		super(listView, items, labelId, itemId, secondaryId, iconId);
		this.owner = owner;
	}

	protected int positionOf(ItemSnapshot value) {
		return value.position;
	}

	protected CharSequence titleOf(ItemSnapshot info) {
		return info.title;
	}

	protected CharSequence subtitleOf(ItemSnapshot info) {
		return info.subtitle;
	}

	/**
	 * An element that is not an ItemSnapshot fails here with a ClassCastException.
	 */
	@Override
	protected int getImageResource(Object item) {
		return positionOf((ItemSnapshot)item);
	}

	@Override
	protected CharSequence getItemText(Object item) {
		return titleOf((ItemSnapshot)item);
	}

	@Override
	protected CharSequence getIconText(Object item) {
		return subtitleOf((ItemSnapshot)item);
	}
}
