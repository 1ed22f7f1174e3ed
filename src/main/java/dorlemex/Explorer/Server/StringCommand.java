/*
 * Command body writer that writes the captured text as one string and nothing else, so the body
 * holds exactly one field.
 */
package dorlemex.Explorer.Server;

import dorlemex.IO.BitmapDataOutput;

import java.io.IOException;

class StringCommand implements CommandWriter {
	final WifiServerExplorer owner;
	private final String text;

	StringCommand(WifiServerExplorer wifiServerExplorer, String commandText2) {
		super();
		this.owner = wifiServerExplorer;
		this.text = commandText2;
	}

	@Override
	public void write(BitmapDataOutput out) {
        try { out.writeString(this.text); } catch (Exception _ex) {  }
	}
}
