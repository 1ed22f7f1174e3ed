package dorlemex.helpers;

import android.os.SystemClock;
import android.view.View;

/**
 * One app-wide click debounce: a click is taken only when the given interval (500 ms unless
 * named) has passed since the last click taken, whichever view it was on, so a double tap or
 * taps on two buttons at once run one action. The view arguments are not read.
 */
public final class ClickUtils {

	static final long DEFAULT_INTERVAL = 500;

	private static long lastClick;
	private static boolean clicked;

	public static synchronized boolean isClickAllowedAfter(long interval) {
		long now = SystemClock.uptimeMillis();
		if (clicked && now >= lastClick && now - lastClick < interval)
			return false;
		clicked = true;
		lastClick = now;
		return true;
	}

	public static boolean canClick() {
		return isClickAllowedAfter(DEFAULT_INTERVAL);
	}

	public static boolean canClick(View v) {
		return canClick();
	}

	public static boolean canClick(View v, long interval) {
		return isClickAllowedAfter(interval);
	}

	public static boolean isClickAllowed() {
		return canClick();
	}

	public static boolean isClickAllowed(View v) {
		return canClick();
	}

	public static boolean isClickAllowed(View v, long interval) {
		return isClickAllowedAfter(interval);
	}

	public static boolean acceptClick(View v, long interval) {
		return isClickAllowedAfter(interval);
	}

	public static boolean isValidClick(View v) {
		return canClick();
	}

	public static boolean canHandleClick() {
		return canClick();
	}

	public static boolean isSafeClick(long interval) {
		return isClickAllowedAfter(interval);
	}

	public static boolean isSafeClick(View v) {
		return canClick();
	}

	public static boolean isViewClickAllowed(View v) {
		return canClick();
	}

	public static boolean isAllowed() {
		return canClick();
	}

	public static boolean isAllowed(long interval) {
		return isClickAllowedAfter(interval);
	}
}
