/*
 * Orders file entries by date, and both dates must be non-null; descending order swaps the
 * operands rather than negating the result.
 */
package dorlemex.IO;

public class DateComparator extends SortComparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareDates((FileEntry) lhs, (FileEntry) rhs);
	}

	public DateComparator(boolean ascending) {
		super(ascending);
	}

	public int compareDates(FileEntry left, FileEntry right) {
		return ascending ? left.date.compareTo(right.date) : right.date.compareTo(left.date);
	}

}
