/*
 * Handles a choice from a dialog list of actions. When the checkbox is ticked, the chosen id is
 * saved as the phone-to-phone action setting. The explorer then applies the choice to the stored
 * path and selection, passing true only for id 2.
 */
package dorlemex.Explorer.Phone;

import android.widget.CheckBox;

import dorlemex.Explorer.Base.AppSettings;
import dorlemex.IO.SelectionItems;
import dorlemex.callbacks.SelectionListener;
import dorlemex.collections.DialogList;
import dorlemex.model.TreeNode;

class ItemSelectionCallback implements SelectionListener {
	private final CheckBox checkBox;
	private final String path;
	private final SelectionItems selectionType;

	final PhoneExplorerBase explorer;

	ItemSelectionCallback(PhoneExplorerBase pe, CheckBox check, String arg, SelectionItems items) {
		explorer = pe;
		checkBox = check;
		path = arg;
		selectionType = items;
	}

	@Override
	public void onSelect(int index, TreeNode item) {
		if (checkBox.isChecked()) {
			AppSettings.setPhoneToPhoneAction(item.id);
		}

		explorer.applyChoice(path, selectionType, item.id == 2);
	}

	@Override
	public boolean isSelectable(int index, TreeNode item) {
		return false;
	}

	@Override
	public void onItem(DialogList list) {

	}
}
