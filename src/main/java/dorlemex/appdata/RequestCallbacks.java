/*
 * Registry that maps request codes to one-shot listeners for activity results and permission
 * results. Each dispatch looks up the code, removes the entry and then invokes it, so a listener
 * fires at most once per registration and can re-register the same code from inside its callback.
 * Unknown codes are ignored, and registering an existing code replaces its listener.
 */
package dorlemex.appdata;

import android.content.Intent;
import android.util.SparseArray;

import dorlemex.callbacks.ActivityResultListener;
import dorlemex.callbacks.PermissionResultListener;
import dorlemex.helpers.UiHelper;

public final class RequestCallbacks {
	/**
	 * Both maps are keyed by request code; the values are cast to their listener types on
	 * dispatch.
	 */
	SparseArray activityResultCallbacks = new SparseArray();
	SparseArray permissionCallbacks = new SparseArray();
	
	public void registerActivityResult(int requestCode, ActivityResultListener analytics) {
		activityResultCallbacks.put(requestCode, analytics);
	}
	
	public void unregisterActivityResult(int requestCode) {
		activityResultCallbacks.remove(requestCode);
	}
	
	public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
		// Exceptions from the listener or the cast are logged and swallowed, so a failing callback
		// never reaches the activity's result handler.
		try {
			ActivityResultListener r = (ActivityResultListener)activityResultCallbacks.get(requestCode);
			if(r!=null) {
				// Removed before the call, so re-registering inside the callback isn't undone
				// afterwards.
				unregisterActivityResult(requestCode);
				r.onActivityResult(requestCode, resultCode, data);
			}
		} catch(Exception e) { UiHelper.logException(e); }
	}
	
	public void dispatchPermissionResult(int requestCode, String permissions[], int grantResults[]) {
		try {
			PermissionResultListener r = (PermissionResultListener)permissionCallbacks.get(requestCode);
			if(r!=null) {
				unregisterPermissionCallback(requestCode);
				r.onPermissionsResult(requestCode, permissions, grantResults);
			}
		} catch(Exception e) { UiHelper.logException(e); }
	}
	
	public void registerPermissionCallback(int requestCode, PermissionResultListener pallbacks) {
		permissionCallbacks.put(requestCode, pallbacks);
	}
	
	public void unregisterPermissionCallback(int requestCode) {
		permissionCallbacks.remove(requestCode);
	}
}
