/*
 * Callback whose run0 reloads the explorer's current listing through reloadCurrent.
 */
package dorlemex.Explorer.Base;

import dorlemex.callbacks.Runnable0;

class RefreshCallback implements Runnable0 {
	RefreshCallback(ExplorerView view) {
		this.explorer = view;
	}
	final ExplorerView explorer;

	@Override
	public void run0() {
		explorer.reloadCurrent();
	}
	
}
