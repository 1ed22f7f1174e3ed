/*
 * Orders TextBundle items by their titles with String.compareTo, which is lexicographic and
 * case-sensitive.
 */
package dorlemex.helpers;

import java.util.Comparator;

class ItemComparator implements Comparator<TextBundle> {

	public int compareItems(TextBundle a, TextBundle b) {
		return a.title.compareTo(b.title);
	}

	@Override
	public int compare(TextBundle lhs, TextBundle rhs) {
		return compareItems(lhs, rhs);
	}
	
}
