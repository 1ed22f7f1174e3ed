/*
 * Writes a command payload that holds only the thumbnail size for the current icon size, as a
 * short. Write errors are silently dropped.
 */
package dorlemex.Explorer.Server;

import java.io.IOException;

import dorlemex.IO.BitmapDataOutput;

class StatusWriter implements dorlemex.Explorer.Server.CommandWriter {
	final WifiServerExplorer owner;

	StatusWriter(WifiServerExplorer wifiServerExplorer) {
		owner = wifiServerExplorer;
	}

	@Override
	public void write(BitmapDataOutput dos) {
		try {
			dos.writeShort(owner.thumbnailSize(owner.iconSize, false));
		} catch (IOException e) {
		}
	}
}
