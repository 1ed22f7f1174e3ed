/*
 * Long-press handler for an explorer's item list. It focuses the explorer, turns off pager paging
 * and the refresh layout, and returns the grid view's result for the pressed position.
 * PagingTouchListener turns paging and refresh back on at the next touch down or up.
 */
package dorlemex.Explorer.Base;

import android.view.View;
import android.widget.AdapterView;

class ExplorerLongClickListener implements AdapterView.OnItemLongClickListener {
	
	
	ExplorerLongClickListener(ExplorerView listener) {
		this.explorer = listener;
	}
	final ExplorerView explorer;
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		explorer.setFocusState(true);
		if(explorer.viewPager != null)explorer.viewPager.setPagingEnabled(false);
		explorer.refreshLayout.setEnabled(false);
		return explorer.gridView.onItemLongPressed(position);
	}
	
}
