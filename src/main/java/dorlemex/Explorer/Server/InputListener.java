/*
 * Path bar listener. Tapping a path segment browses the owner to that path from position 0, and a
 * long press opens the owner's new-item dialog with the given text and consumes the event.
 */
package dorlemex.Explorer.Server;

import dorlemex.controls.PathListener;

class InputListener implements PathListener {

    final WifiServerExplorer owner; 

    InputListener(WifiServerExplorer wifiServerExplorer) {
        owner = wifiServerExplorer;
    }


    @Override
    public void onItemClick(String path, String lastPart) {
	owner.browse(path, lastPart, 0, false);
    }

    @Override
    public boolean onPathLongClick(String defaultText, String path) {
	owner.showNewItemDialog2(defaultText);
	return true;
    }
}
