package dorlemex.Explorer.Base;

import android.view.View;

import dorlemex.helpers.ViewAnimations;

/**
 * Runnable that removes one view from the AnimationEndPoster's owner and flashes that owner's logo
 * menu button. It casts the owner to ExplorerView, so the owner must be one.
 */
class ViewRemover implements Runnable {
	ViewRemover(AnimationEndPoster callback, View view) {
		this.owner = callback;
		this.view = view;
	}
	final AnimationEndPoster owner;
	private final View view;

	/**
	 * The view is removed
	 * before the logo flashes.
	 */
	@Override
	public void run() {
		owner.owner.removeView(view);	
		ViewAnimations.flashView(((ExplorerView)owner.owner).logoMenuButton);
	}
	
}
