/*
 * Runnable that scrolls the explorer's path scroller fully to the right.
 */
package dorlemex.Explorer.Base;

import android.view.View;

class ScrollDownRunnable implements Runnable {
    final ExplorerView explorer;
    ScrollDownRunnable(ExplorerView p0) {
        this.explorer = p0;
    }

    @Override
    public void run() {
        this.explorer.pathScroller.fullScroll(View.FOCUS_RIGHT);
    }
}
