package dorlemex.Explorer.Server;

import android.os.Bundle;

/**
 * canOpen tests a file name; onOpen opens that file with the list of its neighbours.
 */
public interface ResultHandler {
	
	public boolean canOpen(String fileName);
	public void onOpen(String fileName, Bundle savedFilters);
}
