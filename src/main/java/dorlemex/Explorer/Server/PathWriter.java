/*
 * Command body that writes only the fragment's current path. Any exception is dropped, so the body
 * may be empty.
 */
package dorlemex.Explorer.Server;

import java.io.IOException;

import dorlemex.IO.BitmapDataOutput;

class PathWriter  implements CommandWriter
{
	final WifiServerExplorer fragment;

	PathWriter(WifiServerExplorer fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void write(BitmapDataOutput oo)
	{
		try {
			oo.writeString(fragment.currentPath);
		} catch (Exception ex) {
		}
	}

}
