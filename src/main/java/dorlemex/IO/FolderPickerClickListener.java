/*
 * On click, opens a folder picker from the shortcut activity with a FileDeleteCallback bound to
 * this listener, and stores the returned dialog in the activity.
 */
package dorlemex.IO;

import android.view.View;

import dorlemex.Explorer.Phone.dialogs.FolderPickerDialog;

class FolderPickerClickListener implements View.OnClickListener {
	final CreateShortcutActivity activity;

	FolderPickerClickListener(CreateShortcutActivity activity2) {
		this.activity = activity2;
	}


	@Override
	public void onClick(View v) {
		activity.explorerDialog = FolderPickerDialog.showFolderPicker(activity, "Select a folder", true, null, new FileDeleteCallback(this));
	}
}
