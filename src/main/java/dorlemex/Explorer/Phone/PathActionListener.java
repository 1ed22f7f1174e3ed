/*
 * Connects path-bar gestures to the explorer: a click opens the clicked path, and a long press
 * shows the new-item dialog for that path.
 */
package dorlemex.Explorer.Phone;

import dorlemex.controls.PathListener;

 class PathActionListener implements PathListener {
    final PhoneExplorerBase explorer;
    PathActionListener(PhoneExplorerBase phoneExplorerBase) {

        explorer = phoneExplorerBase;
    }

    @Override
    public void onItemClick(String pathOpened, String tabPathToUpdate) {
            explorer.openDirectory( pathOpened, tabPathToUpdate, true, 0, null, null);

    }

    @Override
    public boolean onPathLongClick(String pathLongPressed, String tabPathToUpdate) {
        explorer.showNewItemDialog2(pathLongPressed);
        // Returning true marks the long press as handled.
        return true;
    }
}
