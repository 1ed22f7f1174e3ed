/*
 * FileTaskListener that feeds a properties dialog: start and each reported file update its
 * counter, each file's length adds to the size total, cancel refreshes the summary, finish hides
 * the loading indicator and error shows it.
 */
package dorlemex.IO;

import android.view.View;

import dorlemex.callbacks.FileTaskListener;

import java.io.File;

class ProgressListener implements FileTaskListener {

	final PropertiesDialog owner;

	ProgressListener(PropertiesDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {
		owner.si.start();
	}

	@Override
	public void onCancel() {
		owner.refreshSummary();
	}

	@Override
	public void onFinish(boolean cancelled) {
		owner.progressLoading.setVisibility(View.GONE);
	}

	@Override
	public void onFile(File fileItem) {
		owner.si.addFile();
		owner.f.size += fileItem.length();
	}

	@Override
	public void onError() {
		owner.progressLoading.setVisibility(View.VISIBLE);
	}

	@Override
	public void onProgress(File fileItem, long recursiveCount) {

	}

}
