/*
 * When the file picker confirms, stores the picker's current folder in memory and in preferences,
 * then starts the upload of the chosen files through the owning explorer.
 */
package dorlemex.Explorer.Server;

import dorlemex.Explorer.Phone.dialogs.FilePickerDialog;
import dorlemex.Explorer.Phone.dialogs.FileSelectCallback;
import dorlemex.IO.FolderItem;

class UploadPathSelectedListener implements FileSelectCallback {
	final WifiServerExplorer owner;
	private final FilePickerDialog pathSource;

	UploadPathSelectedListener(WifiServerExplorer wifiServerExplorer,
			FilePickerDialog sourcePickerDialog) {
		owner = wifiServerExplorer;
		pathSource = sourcePickerDialog;
	}

	@Override
	public boolean accept(FolderItem files) {
		// The folder comes from the picker dialog, not from the files argument, so the next upload
		// starts from the folder the user was browsing.
		owner.lastUploadPath = pathSource.getSelectedPath();
		owner.preferences.edit()
				.putString("LastSelectedPhonePathForUpload", owner.lastUploadPath)
				.commit();
		// The empty relative path is the browsed folder itself.
		owner.startUpload(owner.childPath(""), owner.lastUploadPath, files, false, 1);
		// Returning true reports the selection as handled.
		return true;
	}
}
