/*
 * Holder for an overlay's view, start time, callback, window manager and layout params, read
 * through getters. The static releaseOverlay clears the shared OverlayQueue and is called from
 * BaseActivity.onDestroy.
 */
package dorlemex.appdata;

import android.view.View;
import android.view.WindowManager;

import dorlemex.callbacks.OverlayCallback;
import dorlemex.resources.DrawableIds;

/**
 * Represents the state of the overlay view.
 */
public class OverlayState {
	public static final int backgroundColorRes = DrawableIds.background_white;
	private View view;
	private int startTime;
	private OverlayCallback callback;
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	
	public View getView() {
		return view;
	}
	
	public boolean isViewShown() {
		// Reports false when no view has been set.
		return view!=null?view.isShown():false;
	}
	
	public long getStartTime() {
		// The stored int start time is widened to long.
		return startTime;
	}
	
	public OverlayCallback getCallback() {
		return callback;
	}
	
	public WindowManager getWindowManager() {
		return windowManager;
	}
	
	public WindowManager.LayoutParams getLayoutParams() {
		return layoutParams;
	}
	
	public static void releaseOverlay() {
		OverlayQueue.getInstance().clearQueue();
	}
}
