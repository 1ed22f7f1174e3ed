package dorlemex.IO;

import dorlemex.Explorer.Phone.Picker.FileSelectCallback;

class FileSelectListener implements FileSelectCallback {
	final ShortcutFileClickListener owner;
	
	FileSelectListener(ShortcutFileClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onSelected(FolderItem item) {
		owner.activity.selectFile(((FileItem)item.getFiles().get(0)).file);
		return true;
	}
}
