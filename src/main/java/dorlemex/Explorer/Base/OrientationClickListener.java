/*
 * Click handler that asks the host activity for orientation 0, Android's landscape constant, and
 * schedules OrientationResetRunnable five seconds later on the clicking thread's looper.
 */
package dorlemex.Explorer.Base;

import android.os.Handler;
import android.view.View;

class OrientationClickListener implements View.OnClickListener {
	final ExplorerView explorerView;

	OrientationClickListener(final ExplorerView explorerView) {
		this.explorerView = explorerView;
	}

	@Override
	public void onClick(final View v) {
		this.explorerView.host.setRequestedOrientation(0);
		new Handler().postDelayed(new OrientationResetRunnable(this), 5000L);
	}
}
