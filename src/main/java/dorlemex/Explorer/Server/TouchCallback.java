/*
 * Touch filter that accepts a touch point only when WifiServerExplorer.startServerDrag returns
 * true for those coordinates.
 */
package dorlemex.Explorer.Server;

import dorlemex.callbacks.TouchFilter;

class TouchCallback implements TouchFilter {
    final WifiServerExplorer owner;

    TouchCallback(WifiServerExplorer owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(float x, float y) {
        return this.owner.startServerDrag(x, y);
    }
}
