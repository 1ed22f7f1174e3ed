/*
 * Compares file entries by name in natural order; descending order comes from swapping the two
 * names rather than negating the result.
 */
package dorlemex.IO;

import dorlemex.files.NaturalOrder;

public final class NameComparator extends SortComparator {

	@Override
	public int compare( Object a, Object b ) {
		return compareItems((FileEntry)a,(FileEntry)b);
	}

	public NameComparator( boolean _ascending ) {
		super( _ascending );
	}
	
	public int compareItems( FileEntry A, FileEntry B ) {

		return ascending
				? NaturalOrder.compareNatural(A.name, B.name, false )
				: NaturalOrder.compareNatural(B.name, A.name, false )
		;

	}

}
