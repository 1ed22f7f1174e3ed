/*
 * List holder for one or more server entries that records which indices are selected. A bulk
 * change replaces the whole set, while onSelected adds one index. The single-entry constructor
 * wraps its item in a one-element array.
 */
package dorlemex.Explorer.Server;

import java.util.HashSet;

import dorlemex.Explorer.Base.ExplorerView;
import dorlemex.Explorer.Base.ListItemHolder;
import dorlemex.ui.touch.SelectionListener;

public class SelectionCommand extends ListItemHolder implements SelectionListener {
    public ServerEntry[] items;
    public HashSet selection;

    public SelectionCommand(ExplorerView explorer, ServerEntry item) {
        this(explorer, new ServerEntry[]{item});
    }

    public SelectionCommand(ExplorerView explorer, ServerEntry[] items) {
        super(2, explorer);
        this.items = items;
        this.selection = new HashSet();
    }

    @Override
    public void onSelectionChanged(HashSet selectedIndices) {
        // The given set itself is stored, not a copy, so later onSelected calls add indices to the
        // caller's set.
        this.selection = selectedIndices;
    }

    @Override
    public void onSelected(int index) {
        this.selection.add(Integer.valueOf(index));
    }
}
