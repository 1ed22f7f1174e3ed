/*
 * A BCViewPager that turns mouse wheel scroll events into one-page steps through the adapter's
 * pages. It also logs generic motion and key-down events before the usual handling.
 */
package dorlemex.controls;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import dorlemex.helpers.Logger;

public final class BCMouseScrollViewPager extends BCViewPager {

	public BCMouseScrollViewPager(Context context) {
		super(context);
	}

	public BCMouseScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		Logger.logInfo("onGenericMotionEvent");
		PagerAdapter adapter = getAdapter();
		if (adapter != null) {
			// Only pointer-class sources are checked, and only ACTION_SCROLL is consumed. Other
			// actions, other sources, or any event while no adapter is set fall through to the
			// default handling.
			boolean isMouse = (event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0;
			if (isMouse)
				switch (event.getAction()) {
					case MotionEvent.ACTION_SCROLL:
						int count= adapter.getCount();
						float delta = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
						scrollByWheel(count, delta);
						return true;
				}
		}
		return super.onGenericMotionEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Logger.logInfo("onKeyDown");
		return super.onKeyDown(keyCode, event);
	}

	void scrollByWheel(int count, float delta) {
		int currentItem = getCurrentItem();
		// A negative vertical axis value moves forward one page, and zero or positive moves back.
		// From page 2 of 5, delta -1 gives 3 and delta 1 gives 1.
		if (delta < 0)
			currentItem++;
		else
			currentItem--;
		// Targets outside 0..count-1 are dropped rather than clamped. At page 0 with a positive
		// delta the target is -1, so nothing happens.
		if (currentItem >= 0 && currentItem < count)
			this.a(currentItem, true);
	}
	
	

}
