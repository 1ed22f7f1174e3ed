/*
 * LifecycleListener whose lifecycle callbacks do nothing and whose key hook returns null, usable
 * where a listener is required but no behaviour is wanted.
 */
package dorlemex.appdata;

import android.view.KeyEvent;

public class NoOpCallbacks implements LifecycleListener {
	
	@Override
	public void onCreate(LifecycleActivity t) {
		// do nothing
	}

	@Override
	public void onDestroy(LifecycleActivity t) {
		// do nothing
	}

	@Override
	public void onStart(LifecycleActivity t) {
		// do nothing
	}

	@Override
	public void onStop(LifecycleActivity t) {
		// do nothing
	}

	@Override
	public void onRestart(LifecycleActivity t) {
		// do nothing
	}

	/**
	 * Returns null rather than true or false.
	 */
	@Override
	public Boolean onKeyEvent(int keyCode, KeyEvent event) {
		return null;
	}
}
