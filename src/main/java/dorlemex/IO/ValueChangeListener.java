/*
 * Receives a picked value for one row of a PagedEntry, writes it through the entry's bridge at
 * that row index, and then rebinds the entry. The rebind lets the row show the new value.
 */
package dorlemex.IO;

import dorlemex.callbacks.PositionListener;

class ValueChangeListener implements PositionListener {
	final ItemActionListener owner;
	private final PagedEntry item;
	private final int index;
	ValueChangeListener(ItemActionListener owner, PagedEntry item, int index) {
		this.owner = owner;
		this.item = item;
		this.index = index;
	}

	@Override
	public void onPosition(int position) {
		item.bridge.setPosition(index, position);
		owner.owner.bind(item);
	}
}
