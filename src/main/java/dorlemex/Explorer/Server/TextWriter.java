/*
 * Command body that writes one stored string. Any exception from the output is swallowed, so a
 * failed write goes unreported.
 */
package dorlemex.Explorer.Server;

import java.io.IOException;

import dorlemex.IO.BitmapDataOutput;

class TextWriter  implements CommandWriter
{
	final WifiServerExplorer fragment;
	private final String text;

	TextWriter(WifiServerExplorer fragment, String text)
	{
		this.fragment = fragment;
		this.text = text;
	}

	@Override
	public void write(BitmapDataOutput oo)
	{
		try {
			oo.writeString(text);
		}
		catch (Exception ignored) {
		}
	}

}
