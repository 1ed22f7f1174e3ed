/*
 * Deferred action that, when performed, asks the explorer to delete the item array captured at
 * construction.
 */
package dorlemex.Explorer.Phone;

import dorlemex.IO.FileItem3;
import dorlemex.callbacks.Action;

class ItemsSelectedRunnable implements Action {
	private final FileItem3[] items;

	final PhoneExplorerBase explorer;

	ItemsSelectedRunnable(PhoneExplorerBase pe, FileItem3[] itemCollection) {
		explorer = pe;
		items = itemCollection;
	}

	@Override
	public void perform() {
		explorer.deleteItems(items);
	}
}
