/*
 * Folder callback that passes the selected file to the picker's activity, where the shortcut is
 * built, and always reports acceptance.
 */
package dorlemex.IO;

import dorlemex.Explorer.Phone.dialogs.FolderCallback;

import java.io.File;

class FileDeleteCallback implements FolderCallback {

	final FolderPickerClickListener folderPicker;

	FileDeleteCallback(FolderPickerClickListener _o ) {
		folderPicker = _o;
	}

	@Override
	public boolean accept(File selected) {
		folderPicker.activity.onFileChosen( selected );
		return true;
	}
}
