/*
 * Exports the host dialog's style to a chosen file: convert performs the write and returns its
 * Boolean outcome, which onObject casts back and reports.
 */
package dorlemex.IO;

import java.io.File;

import dorlemex.helpers.UiHelper;
import dorlemex.callbacks.ObjectListener;

class ExportTask implements ObjectListener {
	final StyleEditorDialog host;
	private final File targetFile;

	ExportTask(StyleEditorDialog host2, File targetFile) {
		this.host = host2;
		this.targetFile = targetFile;
	}
	@Override
	public void onObject(Object obj) {
		onExportResult((Boolean)obj);
	}


	@Override
	public Object convert(Object...params) {
		return exportFile(params);
	}


	@Override
	public void onEmpty() {}
	
	public Boolean exportFile(Object...params) {
		return host.style.exportStyle(targetFile.getAbsolutePath());
	}

	public void onExportResult(Boolean success) {
		// Only a successful export shows a toast; a false result passes silently.
		if(success) {
			UiHelper.makeLongToast("Exported");
		}
	}


	@Override
	public void onDone() {}
}
