/*
 * Forwards the first file of a chosen folder item to the owning activity's onFileChosen and always
 * reports the choice as accepted.
 */
package dorlemex.IO;

import dorlemex.Explorer.Phone.dialogs.FileSelectCallback;

class FileSelectListener implements FileSelectCallback {
	final ShortcutFileClickListener owner;
	
	FileSelectListener(ShortcutFileClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean accept(FolderItem item) {
		owner.activity.onFileChosen(((FileItem)item.getFiles().get(0)).file);
		return true;
	}
}
