/*
 * Touch listener for an explorer's grid. Unless the explorer is read-only or in hidden mode, touch
 * down and up re-enable paging and apply the pull-to-refresh setting. Touch up also refocuses the
 * explorer. Every event then goes to the grid view; in read-only or hidden mode nothing is
 * consumed.
 */
package dorlemex.Explorer.Base;

import android.view.MotionEvent;
import android.view.View;

class PagingTouchListener implements View.OnTouchListener {
	PagingTouchListener(ExplorerView listener) {
		this.explorer = listener;
	}
	final ExplorerView explorer;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		boolean consume = false;
		if(!explorer.isReadOnly && !explorer.isHiddenMode()){
			int action = event.getAction();
			if(action == MotionEvent.ACTION_DOWN){
				// This undoes the paging and refresh lock set by ExplorerLongClickListener.
				if(explorer.viewPager != null)explorer.viewPager.setPagingEnabled(true);
				explorer.refreshLayout.setEnabled(AppSettings.canPullToRefresh());
			}else if(action == MotionEvent.ACTION_UP){
				if(explorer.viewPager != null)explorer.viewPager.setPagingEnabled(true);
				explorer.refreshLayout.setEnabled(AppSettings.canPullToRefresh());
				explorer.setFocusState(true);
			}
			consume = explorer.gridView.handleTouch(event); 
		}
		return consume;
	}
	
}
