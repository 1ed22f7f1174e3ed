/*
 * Holds two sort comparators; the single-argument constructor puts the same comparator in both
 * slots.
 */
package dorlemex.IO;

public final class ComparatorPair {

	public SortComparator first;
	public SortComparator second;

	public ComparatorPair( SortComparator _comparator ) {
		this( _comparator, _comparator );
	}

	public ComparatorPair( SortComparator _first, SortComparator _second ) {
		first = _first;
		second = _second;
	}

}
