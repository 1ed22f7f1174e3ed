/*
 * Contract for checking items by key, by position, or within a given list at an index.
 */
package dorlemex.appdata;

import java.util.ArrayList;

public interface ItemChecker {

	public boolean isKeyValid(String key);
	
	boolean isPositionValid(int position);
	
	boolean containsAt(ArrayList items, int indexOfItemToCheck);
	
	boolean exists(String itemKey);
}
