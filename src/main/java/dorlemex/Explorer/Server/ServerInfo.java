/*
 * Mutable record of what a connection reports about a server. It is filled during connect and read
 * by the explorer code, and its fields keep the defaults below until the server supplies values.
 */
package dorlemex.Explorer.Server;

import android.graphics.Bitmap;

import java.util.HashMap;

public final class ServerInfo
{
	/**
	 * Stays 0 until a server reports a version. HandshakeWriter and ConnectTask2 compare against
	 * it to gate newer features.
	 */
	public int protocolVersion = 0;
	public int minimumVersion = 1;

	public Bitmap icon = null;
	public String name;
	public int maxFilePathLength = 259;
	public int maxFolderPathLength = 247;
	public int maxFileNameLength = -1;
	public int maxFolderNameLength = -1;
	public int maxDriveNameLength = -1;
	public HashMap sessionId = new HashMap();
	public int thumbnailMode = 0;

	public int lastError = -1;
	public short flags = 32;
	public HashMap extraParams = new HashMap();
	public int sortMode = 0;
	public String title;
}
