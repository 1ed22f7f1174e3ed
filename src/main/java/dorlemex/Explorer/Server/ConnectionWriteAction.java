/*
 * Writes one file item into a command body in this order: child path, extra text, category byte,
 * thumbnail size for the owner's icon size, and the flag. Protocol version 5 or later adds one
 * trailing false boolean.
 */
package dorlemex.Explorer.Server;

import dorlemex.IO.BitmapDataOutput;
import dorlemex.IO.FileItem3;

import java.io.IOException;

class ConnectionWriteAction implements CommandWriter {
	final WifiServerExplorer owner;
	private final FileItem3 item;
	private final String extra;
	private final boolean flag;

	ConnectionWriteAction(WifiServerExplorer wifiServerExplorer, FileItem3 fileItem, String extraText,
			boolean flag) {
		super();
		this.owner = wifiServerExplorer;
		this.item = fileItem;
		this.extra = extraText;
		this.flag = flag;
	}

	@Override
	public void write(BitmapDataOutput out) {
		try {
			// Sets the owner's pending item before any write, so it stays set even if a later
			// write throws.
			this.owner.pendingItem = this.item;
			out.writeString(owner.childPath(this.item.getPath()));
			out.writeString(this.extra);
			out.writeByte(this.item.getCategory());
			out.writeShort(this.owner.thumbnailSize(this.owner.iconSize, false));
			out.writeBoolean(this.flag);
			if (this.owner.serverInfo.protocolVersion >= 5) {
				out.writeBoolean(false);
			}
		} catch (IOException _ex) {
		}
	}
}
