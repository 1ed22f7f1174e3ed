/*
 * Tracks list scrolling for a TransferProgress: autoScrollEnabled is true only while the list is
 * idle and becomes false during touch scrolling or a fling, and onScroll is ignored.
 */
package dorlemex.Explorer.Base;

import android.widget.AbsListView;

class ScrollStateListener implements AbsListView.OnScrollListener {
	final TransferProgress owner;
	ScrollStateListener(TransferProgress owner) {
		this.owner = owner;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// empty
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		owner.autoScrollEnabled = (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}
}
