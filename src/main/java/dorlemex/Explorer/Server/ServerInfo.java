package dorlemex.Explorer.Server;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Filled by a connect call; ConnectTask2 creates a new one for each attempt.
 */
public final class ServerInfo
{
	public int protocolVersion = 0;
	public int minimumVersion = 1;

	public Bitmap icon = null;
	public String name;
	public int maxNameLength = 259;
	public int bufferSize = 247;
	public int sessionId = -1;

	public int lastError = -1;
	public short flags = 32;
	public HashMap extraParams = new HashMap();
	public int sortMode = 0;
	public String title;
}
