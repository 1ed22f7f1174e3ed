/*
 * Hands the file picked in a save dialog to the style editor for export and always accepts it.
 */
package dorlemex.IO;

import java.io.File;

import dorlemex.Explorer.Phone.dialogs.FileSaveCallback;

class FileActionCallback implements FileSaveCallback {
	final StyleEditorDialog host;

	FileActionCallback(StyleEditorDialog host) {
		this.host = host;
	}


	@Override
	public boolean accept(File file) {
		host.exportFile(file);
		return true;
	}

}
