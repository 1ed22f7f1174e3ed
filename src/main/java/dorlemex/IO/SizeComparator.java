/*
 * Sort comparator that orders entries by byte size, with the ascending flag choosing the direction
 * of the subtraction.
 */
package dorlemex.IO;

public final class SizeComparator extends SortComparator{

	public SizeComparator(boolean ascending) {
		super(ascending);
	}
	
	public int compareSizes(FileEntry item1, FileEntry item2){
		long size1 = item1.size;
		long size2 = item2.size;
		long l = 0;
		if (ascending){
			l = size1 - size2;
		} else{
			l = size2 - size1;
		}
		// Clamps the long difference to -1, 0 or 1 because compare must return an int. For
		// example, sizes 5 and 3 ascending give 2, which is returned as 1.
		return l < 0 ? -1
				: l > 0 ? 1
						: 0;
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		FileEntry item1 = (FileEntry) o1;
		FileEntry item2 = (FileEntry) o2;
		
		return compareSizes(item1, item2);
	}

}
