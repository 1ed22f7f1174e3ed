package dorlemex.Explorer.Server;

import dorlemex.callbacks.FlagListener;

class SelectionListener implements FlagListener {

    final WifiServerExplorer owner; 

    SelectionListener(WifiServerExplorer wifiServerExplorer) {
        owner = wifiServerExplorer;
    }

    @Override
    public void onFlag(boolean selected)
    {
        // The flag value is ignored: the drag position is -1 outside grid drag mode, else it comes
        // from the server grid.
        if (!owner.isGridDragMode()) {
	    owner.setDragPosition(-1);
        } else {
	    owner.setDragPosition(owner.serverGrid.getDragPosition());
        }
    }
}
