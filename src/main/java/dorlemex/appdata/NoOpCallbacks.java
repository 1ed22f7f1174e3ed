package dorlemex.appdata;

import android.view.KeyEvent;

/**
 * Every callback is empty. onKeyEvent returns null, not false.
 */
public class NoOpCallbacks implements LifecycleListener {
	
	@Override
	public void onCreate(LifecycleHost t) {
		// do nothing
	}

	@Override
	public void onDestroy(LifecycleHost t) {
		// do nothing
	}

	@Override
	public void onStart(LifecycleHost t) {
		// do nothing
	}

	@Override
	public void onStop(LifecycleHost t) {
		// do nothing
	}

	@Override
	public void onRestart(LifecycleHost t) {
		// do nothing
	}

	@Override
	public Boolean onKeyEvent(int keyCode, KeyEvent event) {
		return null;
	}
}
