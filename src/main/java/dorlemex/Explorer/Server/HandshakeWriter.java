/*
 * Writes the request body for a folder listing. It writes the current path, the file count, each
 * file's path and category, the thumbnail size and the start path. Protocol version 2 and up adds
 * the hidden-files setting and the mode. Version 6 and up adds a long, the scroll position and an
 * int.
 */
package dorlemex.Explorer.Server;

import java.io.IOException;

import dorlemex.Explorer.Base.AppSettings;
import dorlemex.IO.BitmapDataOutput;
import dorlemex.IO.FileItem3;

class HandshakeWriter implements CommandWriter
{
	final WifiServerExplorer fragment;
	private final String startPath;
	private final byte mode;
	private final FileItem3[] files;


	HandshakeWriter(WifiServerExplorer fragment, FileItem3[] files, String startPath, byte mode)
	{
		this.fragment = fragment;
		this.files = files;
		this.startPath = startPath;
		this.mode = mode;
	}
	
	@Override
	public void write(BitmapDataOutput oo)
	{
		// An IOException ends the write early with no report, leaving a partial body.
		try {
			oo.writeString(fragment.currentPath);
			oo.writeInt(files.length);
			for(int i=0;i<files.length;i++) {
				oo.writeString(files[i].getPath());
				oo.writeByte(files[i].getCategory());
			}
			oo.writeShort(fragment.thumbnailSize(fragment.iconSize, false));
			oo.writeString(startPath);
			if(fragment.serverInfo.protocolVersion >= 2) {
				oo.writeBoolean(AppSettings.isShowWifiHiddenFiles());
				oo.writeByte(mode);
			}
			if (fragment.serverInfo.protocolVersion >= 6) {
				oo.writeLong(10485760L);
				oo.writeInt(fragment.scrollPosition);
				oo.writeInt(10000);

			}
		} catch (IOException ex) {
		}
	}

}
