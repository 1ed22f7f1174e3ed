/*
 * Base activity that fans orientation changes out to registered handlers, routes activity-result
 * and permission-result callbacks through a RequestCallbacks registry, and records launch info for
 * crash reports. It also turns back and menu key presses into calls to handleBackKey and
 * handleMenuKey. Subclasses supply the layout and initViews, which onCreate calls after the toast
 * helper is set up. Key handling is split across calls: onKeyDown sets keyDownHandled, and onKeyUp
 * reads and resets it, so the two must pair up.
 */
package dorlemex.appdata;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;

import dorlemex.callbacks.Identified;
import dorlemex.compat.ActivityState;
import dorlemex.compat.CompatFacade;
import dorlemex.dialog.BaseDialog;
import dorlemex.helpers.AppUtils;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.Logger;
import dorlemex.helpers.UiHelper;
import dorlemex.contracts.ActivityProvider;
import dorlemex.contracts.UuidStore;

import java.util.HashMap;
import java.util.UUID;

public abstract class BaseActivity extends Activity 
	implements ActivityCompat.OnRequestPermissionsResultCallback, ActivityProvider, UuidStore {
	/**
	 * Time the activitiy is created.
	 */
	protected long startTimeNanos;
	/**
	 * Set on the first gain of window focus, so onFirstWindowFocus runs at most once per activity
	 * instance.
	 */
	protected boolean firstFocusDone = false;
	String action;
	String dataUri;
	/**
	 * Last orientation reported by AppUtils.getOrientation; it stays 0 until a configuration
	 * change updates it.
	 */
	int displayMode;
	/**
	 * Handlers keyed by their UUID: loadUuid adds one, saveUuid removes it, and a second handler
	 * with the same UUID replaces the first.
	 */
	private final HashMap listeners = new HashMap();
	/**
	 * Destroyed flag that isActivityDestroyed reads only below API 17.
	 */
	volatile boolean destroyed = false;
	public RequestCallbacks callbacks = new RequestCallbacks();
	/**
	 * Null when no key-down is pending; true after the first down event of a press (repeat 0);
	 * false once repeats arrive because the key is held. onKeyUp consumes and resets it.
	 */
	Boolean keyDownHandled = null; 
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		int orientation = AppUtils.getOrientation();
		// Handlers are notified only when the orientation actually differs from the last one seen.
		if(displayMode!=orientation) {
			displayMode = orientation;
			onDisplayModeChanged(orientation);
		}
		
		// Dialogs are refreshed on every configuration change, whether or not the orientation
		// changed.
		BaseDialog.refreshAll();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(!firstFocusDone&hasFocus) {
			firstFocusDone = true;
			onFirstWindowFocus();
		}		
	}
	
	protected void onFirstWindowFocus() {
		// ovveride
	}
	
	protected void onDisplayModeChanged(int displayMode) {
		notifyDisplayMode(displayMode);
	}
	
	private void notifyDisplayMode(int displayMode) {
		// Copies the handlers into an array first, so a handler can register or unregister during
		// the loop without disturbing the map's iteration.
		Identified h[] = (Identified[])listeners.values().toArray(new Identified[0]);
		for(Identified i: h)
			i.handle(displayMode);
	}

	@Override
	public UUID loadUuid(Identified h) {
		listeners.put(h.getUuid(), h);
		return h.getUuid();
	}

	@Override
	public void saveUuid(UUID uuid) {
		listeners.remove(uuid);
	}
	
	public abstract int getContentLayout();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Captured before super.onCreate so the time includes the framework's own creation work.
		startTimeNanos = System.nanoTime();
		super.onCreate(savedInstanceState);
		UiHelper.launchToastHelper(this);
		initViews();
	}
	
	public abstract void initViews();
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// Marked before the overlay queue is cleared so the flag is already set during teardown.
		destroyed = true;
		OverlayState.releaseOverlay();
		super.onDestroy();
	}
	
	public boolean isActivityDestroyed() {
		// On API 17 and above the check is delegated to ActivityState; below that only the local
		// flag is available.
		return Build.VERSION.SDK_INT>=17?ActivityState.isActivityDestroyed(this):destroyed; 		
	}

	/**
	 * True once the activity is finishing or destroyed; delayed work checks it before showing UI.
	 */
	public boolean isClosing() {
		return isFinishing() || isActivityDestroyed();
	}

	@Override
	public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
		callbacks.dispatchActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		callbacks.dispatchPermissionResult(requestCode, permissions, grantResults);		
	}
	
	public void setLaunchInfo(String action, String dataUri) {
		this.action = action;
		this.dataUri = dataUri;
		// The action and dataUri arguments serve as crash-report keys, and the values come from
		// the launching intent. The ""+ turns a null data Uri into the text "null".
		CrashReporter.addCustomData(this.action, this.getIntent().getAction());
		CrashReporter.addCustomData(this.dataUri, ""+this.getIntent().getData());
	}
	
	@Override
	protected void onPause() {		
		super.onPause();
		// Crash-report entries are removed only when the activity is finishing, not on an ordinary
		// pause.
		if(this.isFinishing()) {
			if(!TextUtils.isEmpty(action))
				CrashReporter.removeCustomData(action);
			if( !TextUtils.isEmpty(dataUri))
				CrashReporter.removeCustomData(dataUri);
		}
	}
	
	protected abstract boolean handleMenuKey(boolean fromLongPress);
	
	protected abstract boolean handleBackKey(boolean fromLongPress);
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Logger.logError("keys", "onKeyDown. keycode:"+keyCode+", repeat:"+event.getRepeatCount());
		if(event.getRepeatCount()==0)
			keyDownHandled = true;
		else
			keyDownHandled = false;
		
		// Back and menu are consumed on key-down and passed to CompatFacade.startKeyTracking. All
		// other keys fall through to the superclass.
		if(keyCode!=KeyEvent.KEYCODE_BACK&&keyCode!=KeyEvent.KEYCODE_MENU)
			return super.onKeyDown(keyCode, event);
		else {
			CompatFacade.startKeyTracking(event);
			return true;
		}		
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Logger.logError("keys", "onKeyUp. keycode:"+keyCode+", repeat:"+event.getRepeatCount());
		Boolean h = keyDownHandled;
		keyDownHandled = null;		
		// The press counts as a short tap only if its down event had repeat 0 and the matching
		// handler returns true. For example, a held back key gets repeats, so keyDownHandled
		// becomes false and the release goes to super without calling handleBackKey(false).
		return h!=null&&h.booleanValue()==true&&
			(keyCode == KeyEvent.KEYCODE_BACK?handleBackKey(false):
			 keyCode == KeyEvent.KEYCODE_MENU&&handleMenuKey(false)
			)?
			true
			:
			super.onKeyUp(keyCode, event);
	}
	
	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		Logger.logError("keys", "onKeyLongPress. keycode:"+keyCode+", repeat:"+event.getRepeatCount());
		// Long presses of back and menu go to their handlers with fromLongPress true; other keys
		// report unhandled.
		return keyCode == KeyEvent.KEYCODE_BACK?handleBackKey(true):
			keyCode == KeyEvent.KEYCODE_MENU?handleMenuKey(true):false;
	}
	
	@Override
	public Activity getActivity() {
		return this;
	}
	
	@Override
	public RequestCallbacks getAnalytics() {
		return this.callbacks;
	}	
}
