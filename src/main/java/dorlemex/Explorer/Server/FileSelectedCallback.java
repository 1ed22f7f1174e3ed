/*
 * Once a phone folder is chosen, stores it as the last download path and then requests a fetch of
 * the captured paths from the owner's current folder into that folder.
 */
package dorlemex.Explorer.Server;

import dorlemex.Explorer.Phone.dialogs.FolderCallback;

import java.io.File;

class FileSelectedCallback implements FolderCallback {
		final WifiServerExplorer owner;
		private final String[] paths;

		FileSelectedCallback(WifiServerExplorer wifiServerExplorer, String[] filePaths2) {
			super();
			this.owner = wifiServerExplorer;
			this.paths = filePaths2;
		}

		@Override
		public boolean accept(File file) {
			this.owner.lastDownloadPath = file.getAbsolutePath();
			// commit() writes synchronously, so the preference is stored before the fetch is
			// requested.
			this.owner.preferences.edit().putString("LastSelectedPhonePathForDownload", this.owner.lastDownloadPath)
			.commit();
			this.owner.requestFetch(this.owner.currentPath, this.paths, this.owner.lastDownloadPath,
					null);
			return true;
		}
	}
