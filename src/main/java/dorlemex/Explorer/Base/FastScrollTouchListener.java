/*
 * On a finger-down touch, enables fast scroll on the panel's list and sets autoScrolling; while
 * that flag stays true, touches change nothing here.
 */
package dorlemex.Explorer.Base;

import android.view.MotionEvent;
import android.view.View;

class FastScrollTouchListener implements View.OnTouchListener {

	final TransferProgress panel;

	FastScrollTouchListener(TransferProgress panel) {
		this.panel = panel;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (false == panel.autoScrolling) {
				panel.autoScrolling = true;
				panel.listView.setFastScrollEnabled(true);
			}
		}

		// Returning false leaves the event unconsumed, so the view's normal touch handling still
		// runs.
		return false;
	}

}
