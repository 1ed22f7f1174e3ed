package dorlemex.Explorer.Base;

import android.view.View;

import dorlemex.Util.ViewEffects;

class ViewRemover implements Runnable {
	ViewRemover(ViewRemovalCallback callback, View view) {
		this.owner = callback;
		this.view = view;
	}
	final ViewRemovalCallback owner;
	private final View view;

	/**
	 * The owner's container must be an ExplorerView, or the cast throws. The view is removed
	 * before the logo flashes.
	 */
	@Override
	public void run() {
		owner.container.removeView(view);	
		ViewEffects.flashView(((ExplorerView)owner.container).logoMenuButton);
	}
	
}
