package dorlemex.compat;

import android.os.StatFs;

/**
 * Long-returning StatFs block size and available block count, the counterparts of the int-based
 * getters in LegacyCompat.
 */
public final class StatFsLongCompat 
{
	public static final long getBlockSizeLong(StatFs sf)
	{
		return sf.getBlockSizeLong();
	}
	
	public static final long getAvailableBlocksLong(StatFs sf)
	{
		return sf.getAvailableBlocksLong();
	}
}
