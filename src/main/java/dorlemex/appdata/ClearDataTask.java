/*
 * Background clearing for the app-data screen. convert runs clearInBackground, onObject casts the
 * result to Boolean and passes it to onClearResult, and onDone reports cancellation with a toast.
 * Clearing app data and clearing the cache are exclusive, with data taking precedence. The
 * external directory is cleared in addition unless the task was cancelled.
 */
package dorlemex.appdata;

import dorlemex.callbacks.ObjectListener;
import dorlemex.helpers.AppUtils;
import dorlemex.helpers.BitmapLoader;
import dorlemex.helpers.UiHelper;

class ClearDataTask implements ObjectListener {
	final ManageAppDataActivity owner;
	private final ProgressTask task;
	
	ClearDataTask(ManageAppDataActivity owner, ProgressTask task) {
		this.owner = owner;
		this.task = task;
	}
	
	@Override
	public void onObject(Object obj) {
		onClearResult((Boolean)obj);
	}
	
	@Override
	public Object convert(Object... args) {
		return clearInBackground(args);
	}
	
	@Override
	public void onEmpty() {
		;
	}
	
	public Boolean clearInBackground(Object... params) {		
		CancellableCallback o = new CancellableCallback(this, task);
		// Data clearing and cache clearing are exclusive: with both boxes checked, only the data
		// branch runs.
		if(owner.dataCheck.isChecked()) {
			owner.onClear();
			AppUtils.clearAppData(o);
		} else if(owner.cacheCheck.isChecked()) {
			BitmapLoader.clearDirectory(owner.cacheDir, o, null);
		}
		
		// Skipped when the task has been cancelled or there is no external directory.
		if(!task.isCancelled()&&owner.externalDir!=null&&owner.otherCacheCheck.isChecked()) {
			BitmapLoader.clearDirectory(owner.externalDir, o, null);
		}
		
		// Reports true whatever the clear calls did, so onClearResult always takes its reset path.
		return true;		
	}
	
	public void onClearResult(Boolean success) {
		if(success!=null) {
			// The "Cleared" toast is shown only when all three boxes were checked. Both branches
			// uncheck every box and rescan the sizes.
			boolean closeButton = owner.dataCheck.isChecked()&&owner.cacheCheck.isChecked()&&owner.otherCacheCheck.isChecked();
			owner.dataCheck.setChecked(false);
			owner.cacheCheck.setChecked(false);
			owner.otherCacheCheck.setChecked(false);
						
			if(closeButton == false) {
				owner.startSizeScan();
			} else {
				UiHelper.makeLongToast("Cleared");
				owner.startSizeScan();
			}
		} 
	}
	
	@Override
	public void onDone() {
		UiHelper.makeShortToast("Cancelled");
	}
}
