/*
 * Drop handler that chooses a removal by the kind of dropped data. A ListItemHolder of type 1
 * takes its explorer off the current page. A SelectionItems deletes its items through its owner. A
 * SelectionCommand asks its owner to confirm deleting servers.
 */
package dorlemex.Explorer.Base;

import dorlemex.Explorer.Server.SelectionCommand;
import dorlemex.Explorer.Server.WifiServerExplorer;
import dorlemex.IO.SelectionItems;
import dorlemex.controls.DropListener;
import dorlemex.ui.touch.DragSource;

class ItemClickHandler implements DropListener {

    final ExplorerBaseActivity explorer;

    ItemClickHandler(ExplorerBaseActivity explorer) {
        this.explorer = explorer;
    }

    @Override
    public void onDrop(DragSource source, float x, float y, Object data) {
        ListItemHolder item = (ListItemHolder) data;
        if (item.type == 1) {
            // With no current page, the removal is skipped without any message.
            if (explorer.currentPage != null) {
                explorer.currentPage.removeExplorer(item.owner);
            }
        } else if (data instanceof SelectionItems) {
            final SelectionItems items = (SelectionItems) data;
            items.owner.deleteItems(items.items);
        } else if (data instanceof SelectionCommand) {
            final SelectionCommand items = (SelectionCommand) data;
            ((WifiServerExplorer) items.owner)
                    .confirmDeleteServers(items.items);
        }
    }


}
