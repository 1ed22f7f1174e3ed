/*
 * Writes a command payload: the explorer's current folder path, the item count, then each item's
 * path followed by its category as a single byte.
 */
package dorlemex.Explorer.Server;

import java.io.IOException;

import dorlemex.IO.BitmapDataOutput;
import dorlemex.IO.FileItem3;

class FileEntryWriter implements dorlemex.Explorer.Server.CommandWriter {
	final WifiServerExplorer owner;
	private final FileItem3[] items;

	FileEntryWriter(WifiServerExplorer wifiServerExplorer, FileItem3[] items) {
		owner = wifiServerExplorer;
		this.items = items;
	}

	@Override
	public void write(BitmapDataOutput dos) {
		try {
			dos.writeString(owner.currentPath);
			dos.writeInt(items.length);
			for (int i = 0; i < items.length; i++) {
				dos.writeString(items[i].getPath());
				dos.writeByte(items[i].getCategory());
			}
		} catch (IOException e) {
			// write declares no checked exceptions, so a failed write is rethrown unchecked to the
			// caller.
			throw new RuntimeException(e);
		}
	}
}
