/*
 * Adapts NodeSource calls onto an ExplorerList pane. Each call becomes an add, a remove or a clear
 * on the pane's explorers, or an add through the pane's manager when global state should change.
 */
package dorlemex.Explorer.Base;

import dorlemex.callbacks.NodeSource;

class PaneCallbacks implements NodeSource {

    final ExplorerList pane;

    PaneCallbacks(ExplorerList pane) {
        this.pane = pane;
    }

    @Override
    public ExplorerView findNode(ExplorerInfo explorerInfo, ExplorerView explorer, boolean existingOne) {
        ExplorerView newEx;

        // Places the new explorer right after the given one: if that one is child 2, the new one
        // goes to index 3. If the explorer is not in the container, indexOfChild gives -1 and the
        // index becomes 0.
        int index = pane.container.indexOfChild(explorer) + 1;

        newEx = pane.addExplorer(explorerInfo, index, (existingOne) ? explorer : null);

        return newEx;
    }

    @Override
    public boolean contains(ExplorerView ex) {
        pane.removeExplorer(ex);

        return true;
    }

    @Override
    public void setMode(int explorerMode, boolean shouldChangeGlobalState) {
        if (false == shouldChangeGlobalState) {
            pane.addExplorer(new ExplorerInfo(explorerMode), -1, null);
        } else {
            pane.manager.addNewExplorer(explorerMode);
        }

    }

    @Override
    public void reset() {
        pane.clearAll();
    }

}
