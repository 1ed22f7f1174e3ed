package dorlemex.Explorer.Server;

import android.os.Bundle;

/**
 * accepts tests a result file name; onResult receives that file with saved filters.
 */
public interface ResultHandler {
	
	public boolean accepts(String fileName);
	public void onResult(String fileName, Bundle savedFilters);
}
