/*
 * Receives size-scan events for the owner's three directories. onProgress matches the scanned
 * directory, hides its spinner and shows the formatted size. onFinish enables the close button and
 * onError disables it; the other events are ignored.
 */
package dorlemex.appdata;

import dorlemex.callbacks.FileTaskListener;
import dorlemex.helpers.BitmapLoader;

import java.io.File;

class FileScanListener implements FileTaskListener {
	final ManageAppDataActivity owner;

	FileScanListener(ManageAppDataActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onFile(File f) {
		; // do nothing
	}

	@Override
	public void onStart() {
		; // do nothing
	}

	@Override
	public void onCancel() {
		; // do nothing
	}
	
	@Override
	public void onFinish(boolean failed) {
		owner.closeButton.setEnabled(true);
	}
	
	@Override
	public void onError() {
		owner.closeButton.setEnabled(false);		
	}
	
	@Override
	public void onProgress(File file, long size) {
		// Directories are matched by File equality. The external directory is checked for null
		// first because it can be null, and a file matching none of the three is ignored.
		if(owner.cacheDir.equals(file)) {
			owner.hideProgress(owner.cacheProgress);
			owner.cacheSize.setText(BitmapLoader.formatSize(size));
		} else if(owner.appDataDir.equals(file)) {
			owner.hideProgress(owner.dataProgress);
			owner.dataSize.setText(BitmapLoader.formatSize(size));
		} else if(owner.externalDir!=null&&owner.externalDir.equals(file)) {
			owner.hideProgress(owner.otherCacheProgress);
			owner.otherCacheSize.setText(BitmapLoader.formatSize(size));
		}
	}
}
