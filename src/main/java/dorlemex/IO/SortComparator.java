/*
 * Base class for the sort comparators, holding the ascending flag that subclasses read to choose
 * the direction of the order.
 */
package dorlemex.IO;

import java.util.Comparator;

public abstract class SortComparator implements Comparator {
	boolean ascending;
	
	public SortComparator(boolean ascending) {
		this.ascending = ascending;
	}
}
