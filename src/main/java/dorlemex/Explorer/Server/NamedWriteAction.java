/*
 * Writes the captured command item's title as a single string; that string is the whole body this
 * writer produces.
 */
package dorlemex.Explorer.Server;

import dorlemex.IO.BitmapDataOutput;

import java.io.IOException;

class NamedWriteAction implements CommandWriter {
	final WifiServerExplorer owner;
	private final CommandItem item;

	NamedWriteAction(WifiServerExplorer wifiServerExplorer, CommandItem item2) {
		super();
		this.owner = wifiServerExplorer;
		this.item = item2;
	}

	@Override
	public void write(BitmapDataOutput out) {
        try { out.writeString(this.item.title); } catch (Exception _ex) {  }
	}
}
