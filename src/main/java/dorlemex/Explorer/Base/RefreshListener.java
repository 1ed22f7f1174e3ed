package dorlemex.Explorer.Base;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final ExplorerView explorer;

	RefreshListener(ExplorerView explorer) {
		this.explorer = explorer;
	}

	/**
	 * Every call through OnRefreshListener reloads this explorer with both reload flags true.
	 */
	@Override
	public void onRefresh() {
		explorer.reloadWithState(true, true);
	}
}
