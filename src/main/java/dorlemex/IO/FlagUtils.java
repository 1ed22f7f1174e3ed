/*
 * Helpers for sort flags held as bit sets: one tests bits, one turns a flag set into a
 * ComparatorPair, one lists the sortable columns with their bits, and one drops the direction
 * bits.
 */
package dorlemex.IO;

import dorlemex.appdata.VersionItem;

public final class FlagUtils 
{	
	public static boolean hasFlag(int value, int flag)
	{
		return (value & flag) == flag;
	}
	
	
	// Flag bits: 1 ascending, 2 descending, 4 name, 8 size, 16 type, 32 last modified.
	public static ComparatorPair createComparator(int flags)
	{
		// Only bit 1 sets ascending; a value without it, such as 2, passes false to every
		// comparator.
		boolean isAscending = hasFlag(flags, 1);
		
		// Checks run name, size, type, date, so when several sort bits are set the lowest wins: 12
		// (name|size) gives a name-only pair. With no sort bit the result is null.
		if(hasFlag(flags, 4))
		{
			return new ComparatorPair(new NameComparator(isAscending));
		}else if(hasFlag(flags, 8))
		{
			NameComparator nc = new NameComparator(isAscending);
			SizeComparator sc = new SizeComparator(isAscending);
			
			return new ComparatorPair(nc, sc);
		}else if(hasFlag(flags, 16))
		{
			NameComparator nc = new NameComparator(isAscending);
			NameComparator2 nc2 = new NameComparator2(isAscending);
			
			return new ComparatorPair(nc, nc2);
		}else if(hasFlag(flags, 32))
		{
			return new ComparatorPair(new DateComparator(isAscending));
		}else{
			return null;
		}
		
	}
	public static VersionItem[] createColumns()
	{
		// Each column's number is the sort bit that createComparator tests for it.
		VersionItem[] values = new VersionItem[]
		{
			new VersionItem("Name", 4),
			new VersionItem("Size", 8),
			new VersionItem("Type", 16),
			new VersionItem("Last Modified", 32)
		};
		
		return values;
	}
	
	public static int stripDirectionFlags(int flags)
	{
		// Keeps only the sort bits, e.g. 37 (32|4|1) becomes 36.
		return flags & ~1 & ~2;
	}
}
