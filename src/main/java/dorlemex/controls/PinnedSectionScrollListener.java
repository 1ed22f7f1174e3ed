/*
 * Scroll listener that first forwards each scroll event to the list's delegate listener, then
 * decides which section header the list pins. If the first visible item has a pinned view type, it
 * is pinned unless it sits flush with the top padding. Otherwise the nearest section that
 * findSectionPosition returns is pinned, and when there is none the pinned section is cleared.
 */
package dorlemex.controls;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

class PinnedSectionScrollListener implements AbsListView.OnScrollListener {

    final PinnedSectionListView list;
    PinnedSectionScrollListener(PinnedSectionListView list){
        this.list = list;
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        if (this.list.delegateScrollListener != null)
            this.list.delegateScrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (this.list.delegateScrollListener != null)
            this.list.delegateScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

        ListAdapter adapter = this.list.getAdapter();
        // With no adapter or no visible items, the pinned state stays as it was.
        if (adapter == null || visibleItemCount == 0)
            return; // nothing to do

        boolean isFirstVisibleItemSection = PinnedSectionListView.isPinnedViewType(adapter,adapter.getItemViewType(firstVisibleItem));

        if (isFirstVisibleItemSection) {
            View sectionView = this.list.getChildAt(0);
            // When the header's top equals the top padding, it already shows in place, so any
            // pinned section is cleared.
            if (sectionView.getTop() == this.list.getPaddingTop()){
                this.list.clearPinnedSection();
            }
            else{
                this.list.pinSection(firstVisibleItem, firstVisibleItem, visibleItemCount);
            }
        }
        else {
            int sectionPosition = this.list.findSectionPosition(firstVisibleItem);
            if (sectionPosition > -1) {
                this.list.pinSection(sectionPosition, firstVisibleItem, visibleItemCount);
            } else {
                this.list.clearPinnedSection();
            }
        }
    }
}
