/*
 * Runnable that asks the owner to start a download of the captured folder, always with the flag
 * false, on whatever thread runs it.
 */
package dorlemex.Explorer.Server;

import dorlemex.IO.FolderItem;

class ReloadRunnable2 implements Runnable {
		final WifiServerExplorer owner;
		private final FolderItem folder;

		ReloadRunnable2(WifiServerExplorer wifiServerExplorer, FolderItem folderItem) {
			super();
			this.owner = wifiServerExplorer;
			this.folder = folderItem;
		}

		@Override
		public void run() {
			this.owner.startDownload(this.folder, false);
		}
	}
