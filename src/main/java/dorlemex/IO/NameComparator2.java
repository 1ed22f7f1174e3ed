/*
 * Sort comparator that orders entries by their extension strings, ignoring case. The ascending
 * flag from SortComparator swaps the operands to reverse the order.
 */
package dorlemex.IO;

public class NameComparator2 extends SortComparator{

	public NameComparator2(boolean ascending) {
		super(ascending);
	}
	
	/**
	 * Both extensions must be non-null, since compareToIgnoreCase is called on one and given the
	 * other.
	 */
	public int compareNames(FileEntry item1, FileEntry item2){
		String ext1 = item1.extension;
		String ext2 = item2.extension;
		if (ascending){
			return ext1.compareToIgnoreCase(ext2);
		} else{
			return ext2.compareToIgnoreCase(ext1);
		}		
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		FileEntry item1 = (FileEntry) o1;
		FileEntry item2 = (FileEntry) o2;
		
		return compareNames(item1, item2);
	}

}
