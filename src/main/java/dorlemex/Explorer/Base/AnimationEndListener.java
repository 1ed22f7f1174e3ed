/*
 * Animation listener that reacts only to an animation's end, posting a DelayedRefreshTask for its
 * ExplorerView through AppUtils.mainHandler.
 */
package dorlemex.Explorer.Base;

import android.view.animation.Animation;

import dorlemex.helpers.AppUtils;

class AnimationEndListener implements Animation.AnimationListener {
	final ExplorerList owner;
	private final ExplorerView item;
	AnimationEndListener(ExplorerList owner, ExplorerView item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// left empty
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Posting rather than running inline lets this end callback return before the refresh work
		// starts.
		AppUtils.mainHandler.post(new DelayedRefreshTask(this, item));		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// left empty
	}
}
