package dorlemex.Explorer.Base;

import android.support.v4.widget.WX;

class RefreshListener implements WX {

	final ExplorerView explorer;

	RefreshListener(ExplorerView explorer) {
		this.explorer = explorer;
	}

	/**
	 * Every call through WX reloads this explorer with both reload flags true.
	 */
	@Override
	public void a() {
		explorer.reloadWithState(true, true);
	}
}
