/*
 * Scroll listener for an explorer view's grid. It marks the host as focused when a touch scroll
 * starts, and on Android 4.4 alone it schedules or cancels the host's delayed refresh. Once
 * scrolling settles, or reaches either end of the list, it moves the sort task's start index to
 * the top of the visible range.
 */
package dorlemex.Explorer.Base;

import android.os.Build;
import android.widget.AbsListView;

import dorlemex.compat.HoneycombCompat;

class ListScrollListener implements AbsListView.OnScrollListener {

    final ExplorerView host;

    ListScrollListener(ExplorerView fragment) {
        this.host = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            host.setFocusState(true);
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // Entering the idle state queues refreshRunnable for 750 ms later, and any other
                // state removes a queued run. A refresh queued here therefore runs only if the
                // list stays idle for 750 ms.
                host.refreshHandler.postDelayed(host.refreshRunnable, 750);
            } else {
                host.refreshHandler.removeCallbacks(host.refreshRunnable);
                HoneycombCompat.setFastScrollAlwaysVisible(host.gridView,
                        true);
            }
        }
        if (host.hasItems()) {
            int firstVisibleItem = view.getFirstVisiblePosition();
            int visibleItemCount = view.getChildCount();
            // Touch scrolling never passes this check. Otherwise it passes when idle, at the top,
            // or when the last visible position reaches the item count. For example, first visible
            // 10 with 8 children in an 18-item grid gives 18 >= 18 during a fling.
            if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    || firstVisibleItem + visibleItemCount >= host.gridView
                    .getCount() || firstVisibleItem == 0)
                    && scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                synchronized ("") {
                    if (host.sortTask != null) {
                        // Starts one position above the first visible item, except at position 0,
                        // so the index never goes negative: first visible 5 gives 4, and first
                        // visible 0 gives 0.
                        host.sortTask
                                .setStartIndex(firstVisibleItem == 0 ? firstVisibleItem
                                        : firstVisibleItem - 1);
                    }
                }
            }
        }
    }

}
