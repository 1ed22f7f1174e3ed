package dorlemex.helpers;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import dorlemex.resources.AnimResources;

public final class ViewAnimations {

	/**
	 * The shake starts before focus is requested, so focus is asked for second despite the
	 * parameter name.
	 */
	public final static void shakeView(View v, boolean requestFocusFirst) {
		Animation shake = AnimationUtils.loadAnimation(v.getContext(),
				AnimResources.shake);
		v.startAnimation(shake);
		if (requestFocusFirst) {
			v.requestFocus();
		}
	}

	public final static void flashView(final View v) {

		Animation animation = new AlphaAnimation(1, 0); // Change alpha from
														// fully visible to
														// invisible
		animation.setDuration(300); // duration - 300 ms
		animation.setInterpolator(new LinearInterpolator()); // do not alter
																// animation
																// rate
		animation.setRepeatCount(3); // Repeat animation three times
		animation.setRepeatMode(Animation.REVERSE); // Reverse animation at the
													// end so the view will
													// fade back in

		v.startAnimation(animation);

	}

}
