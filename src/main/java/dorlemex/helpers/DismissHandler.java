/*
 * On a dialog click, removes the menu from the shared DialogList, then saves the UUID to the store
 * and notifies the selection listener with the updated list, when those collaborators are present.
 */
package dorlemex.helpers;

import android.content.DialogInterface;

import java.util.UUID;

import dorlemex.callbacks.DialogClickListener;
import dorlemex.callbacks.SelectionListener;
import dorlemex.collections.DialogList;
import dorlemex.dialog.MenuDialog;
import dorlemex.contracts.UuidStore;

class DismissHandler implements DialogClickListener {
    private final DialogList list;
    private final MenuDialog menu;
    private final UuidStore uuidStore;
    private final UUID uuid;
    private final SelectionListener selectionListener;

    DismissHandler(DialogList list, MenuDialog menu, UuidStore uuidStore, UUID uuid,
                   SelectionListener selectionListener) {
        this.list = list;
        this.menu = menu;
        this.uuidStore = uuidStore;
        this.uuid = uuid;
        this.selectionListener = selectionListener;
    }

    @Override
    public void onDialogClick(DialogInterface dialog) {
        // Removal comes first, so the listener receives the list without this menu.
        list.remove(menu);
        // Either collaborator may be null, and each of these steps is skipped on its own.
        if (uuidStore != null)
            uuidStore.saveUuid(uuid);
        if (selectionListener != null)
            selectionListener.onItem(list);
    }
}
