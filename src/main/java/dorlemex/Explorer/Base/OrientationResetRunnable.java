/*
 * Runnable that sets the host activity of its owner's explorerView to an unspecified screen
 * orientation, releasing any fixed orientation.
 */
package dorlemex.Explorer.Base;

import android.content.pm.ActivityInfo;

class OrientationResetRunnable implements Runnable {
	final OrientationClickListener owner;
	OrientationResetRunnable(OrientationClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// It changes the orientation only if the host exists and is neither destroyed nor
		// finishing.
		if(owner.explorerView.host != null && !owner.explorerView.host.isActivityDestroyed()
				&& !owner.explorerView.host.isFinishing()) {
			owner.explorerView.host.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	}
}
