/*
 * Waits for an animation to end, then posts a ViewRemover built from this listener and the
 * animated view to the main handler. Start and repeat events are ignored.
 */
package dorlemex.Explorer.Base;

import android.view.View;
import android.view.animation.Animation;

import dorlemex.helpers.AppUtils;

class AnimationEndPoster implements Animation.AnimationListener{
		final ExplorerView owner;
		private final View animatedView;
		
		AnimationEndPoster(final ExplorerView owner,final View animatedView){
			this.owner=owner;
			this.animatedView=animatedView;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			AppUtils.mainHandler.post(new ViewRemover(this,animatedView));	
		}

		@Override
		public void onAnimationRepeat(Animation animation) {}
		@Override
		public void onAnimationStart(Animation animation) {}
	}
