package dorlemex.IO;

import dorlemex.Explorer.Phone.picker.FolderCallback;

import java.io.File;

/**
 * Passes the chosen file to the activity, which returns the shortcut as its result and finishes.
 */
class FileDeleteCallback implements FolderCallback {

	final FolderPickerClickListener folderPicker;

	FileDeleteCallback(FolderPickerClickListener _o ) {
		folderPicker = _o;
	}

	@Override
	public boolean onSelect(File selected) {
		folderPicker.activity.onFileChosen( selected );
		return true;
	}
}
