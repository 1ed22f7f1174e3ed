package dorlemex.collections;

import java.util.ArrayList;

import dorlemex.dialog.MenuDialog;

/**
 * The open menu dialogs of one popup menu and its sub-menus, in the order they were shown.
 * Each dialog leaves the list when it closes.
 */
public class DialogList extends ArrayList<MenuDialog> {

	/**
	 * Closes every dialog in the list, the last shown first; closing removes each from the list.
	 */
	public void dismiss() {
		MenuDialog[] dialogs = toArray(new MenuDialog[0]);
		for (int i = dialogs.length - 1; i >= 0; i--)
			dialogs[i].dismiss();
	}
}
