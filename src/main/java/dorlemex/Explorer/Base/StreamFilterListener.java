/*
 * Adapts a plugin FileArrayFilter to the file picker's FileSelectCallback: FileNode.collectFiles
 * gathers the files of the chosen FolderItem, and the wrapped filter's answer for them is
 * returned.
 */
package dorlemex.Explorer.Base;

import bc.audioplayer.filter.FileArrayFilter;
import dorlemex.Explorer.Phone.dialogs.FileSelectCallback;
import dorlemex.IO.FileNode;
import dorlemex.IO.FolderItem;

class StreamFilterListener implements FileSelectCallback {
	final BaseApplication owner;
	private final FileArrayFilter callback;
	
	StreamFilterListener(BaseApplication owner, FileArrayFilter callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public boolean accept(FolderItem item) {
		return callback.accept(FileNode.collectFiles(item));
	}
}
