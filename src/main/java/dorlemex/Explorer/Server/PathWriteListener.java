/*
 * Writes a folder request for a child path. It records the requested name in the explorer and adds
 * extra fields depending on the server's protocol version.
 */
package dorlemex.Explorer.Server;

import java.io.IOException;

import dorlemex.Explorer.Base.AppSettings;
import dorlemex.IO.BitmapDataOutput;

class PathWriteListener implements dorlemex.Explorer.Server.CommandWriter {
	final WifiServerExplorer owner;
	private final String pathToSend;

	PathWriteListener(WifiServerExplorer wifiServerExplorer, String pathToSend) {
		owner = wifiServerExplorer;
		this.pathToSend = pathToSend;
	}

	@Override
	public void write(BitmapDataOutput dos) {
		try {
			// The name is stored before anything is written, so it stays set even if a write
			// fails; IOExceptions are swallowed.
			owner.createdFolderName = pathToSend;
			dos.writeString(owner.childPath(pathToSend));
			dos.writeShort(owner.thumbnailSize(owner.iconSize, false));
			// Protocol version 2 or later adds the two setting flags. Version 6 or later also adds
			// 10485760 (10 MiB), the scroll position and 10000. Older servers get only the path
			// and thumbnail size.
			if (owner.serverInfo.protocolVersion >= 2) {
				dos.writeBoolean(AppSettings.isShowWifiHiddenFiles());
				dos.writeBoolean(AppSettings.isOpenFolderOnCreateWifi());
			}

			if (owner.serverInfo.protocolVersion >= 6) {
				dos.writeLong(10 * 1024 * 1024);
				dos.writeInt(owner.scrollPosition);
				dos.writeInt(10 * 1000);
			}
		} catch (IOException e) {
		}
	}
}
