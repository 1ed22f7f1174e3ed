package dorlemex.Explorer.Base;

import android.content.pm.ActivityInfo;

class OrientationResetRunnable implements Runnable {
	final OrientationClickListener owner;
	OrientationResetRunnable(OrientationClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// This runs later, so the host may be gone or finishing by then. Orientation is only
		// released on a live activity.
		if(owner.owner.host != null && !owner.owner.host.isActivityDestroyed()
				&& !owner.owner.host.isFinishing()) {
			owner.owner.host.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	}
}
