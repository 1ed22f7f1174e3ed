/*
 * Tells the given scroll view and its parents not to intercept touches from press to release, so
 * the touched view receives the whole gesture.
 */
package dorlemex.Explorer.Server;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class ScrollTouchListener implements View.OnTouchListener {
	final WifiServerExplorer owner;
	private final ScrollView scrollView;

	ScrollTouchListener(WifiServerExplorer wifiServerExplorer,
			ScrollView scrollView) {
		owner = wifiServerExplorer;
		this.scrollView = scrollView;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		// Action 0 is ACTION_DOWN and 1 is ACTION_UP. Returning false lets the view handle the
		// event as usual.
		if (motionevent.getAction() == 0)
			scrollView.requestDisallowInterceptTouchEvent(true);
		else if (motionevent.getAction() == 1)
			scrollView.requestDisallowInterceptTouchEvent(false);
		return false;
	}
}
