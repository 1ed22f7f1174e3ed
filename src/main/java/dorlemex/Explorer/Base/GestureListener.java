/*
 * Touch filter whose answer for a point is whatever the host view's startDragAt returns for those
 * coordinates.
 */
package dorlemex.Explorer.Base;

import dorlemex.callbacks.TouchFilter;

class GestureListener implements TouchFilter {

    final ExplorerView host;

    GestureListener(ExplorerView fragment) {
        this.host = fragment;
    }

    @Override
    public boolean accept(float x, float y) {
        return this.host.startDragAt(x, y);
    }

}
