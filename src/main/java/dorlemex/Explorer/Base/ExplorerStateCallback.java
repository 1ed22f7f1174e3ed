/*
 * Flag listener that updates an explorer's selected-count text, passing the grid view mode only in
 * selection mode and -1 otherwise, then forwards the flag to onLoadChanged.
 */
package dorlemex.Explorer.Base;

import dorlemex.callbacks.FlagListener;

class ExplorerStateCallback implements FlagListener {
    final ExplorerView explorer;
    ExplorerStateCallback(ExplorerView p_0) {
        this.explorer = p_0;
    }

    @Override
    public void onFlag(boolean state) {
        int viewMode = -1;
        if (!this.explorer.isSelectionMode())
            viewMode = -1;
        else
            viewMode = explorer.gridView.getViewMode();
        this.explorer.setSelectedCountText(viewMode);
        this.explorer.onLoadChanged(state);
    }
}
