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
        // Selection mode of the server grid changed: the server menu follows it.
        owner.updateMenus();
    }
}
