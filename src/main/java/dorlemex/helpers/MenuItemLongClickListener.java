package dorlemex.helpers;

import android.view.View;
import android.widget.AdapterView;

import dorlemex.callbacks.SelectionListener;
import dorlemex.dialog.MenuDialog;
import dorlemex.model.TreeNode;

/**
 * A long press on a popup menu row asks the selection listener's isSelectable (with the menu's
 * flags) whether it handles the item; a handled press closes the menu.
 */
class MenuItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final TreeNode[] items;
    private final SelectionListener listener;
    private final int flags;
    private final MenuDialog dialog;

    MenuItemLongClickListener(TreeNode[] items, SelectionListener listener, int flags, MenuDialog dialog) {
        this.items = items;
        this.listener = listener;
        this.flags = flags;
        this.dialog = dialog;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        boolean handled = listener != null && listener.isSelectable(flags, items[position]);
        if (handled)
            dialog.dismiss();
        return handled;
    }
}
