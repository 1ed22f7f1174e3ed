/*
 * Passes touches to the server grid while the explorer is idle and no progress modal is showing.
 * Each press and release turns pager swiping back on.
 */
package dorlemex.Explorer.Server;

import android.view.MotionEvent;
import android.view.View;

import dorlemex.helpers.Logger;

class PagerTouchListener implements View.OnTouchListener {
	final WifiServerExplorer owner;

	PagerTouchListener(WifiServerExplorer wifiServerExplorer) {
		owner = wifiServerExplorer;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Logger.logInfo("onTouch");
		// While the explorer is busy or the modal is up, the event is reported as unhandled and
		// paging is left as it is.
		if (!owner.explorerBusy && !owner.progressModal.isShowing()) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (owner.viewPager != null)
					owner.viewPager.setPagingEnabled(true);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				if (owner.viewPager != null)
					owner.viewPager.setPagingEnabled(true);

			}

			return owner.serverGrid.handleTouch(event);
		} else {
			return false;
		}
	}
}
