/*
 * Wraps StatFs so block size and available block count are returned as long. The long getters are
 * used on API 18 and later, and the legacy int getters otherwise.
 */
package dorlemex.ui;

import android.os.Build;
import android.os.StatFs;

import dorlemex.compat.LegacyCompat;
import dorlemex.compat.StatFsLongCompat;
import dorlemex.helpers.CrashReporter;

public class CompatStatFs extends StatFs
{
	public CompatStatFs(String s)
	{
		super(s);
	}

	/**
	 * Uses the API 18 long variant where available and falls back to the legacy one otherwise.
	 */
	public long blockSize()
	{
		try
		{
			// If the long getter is missing at runtime, the error is reported once under a fixed
			// tag and the legacy value is returned instead.
			if (Build.VERSION.SDK_INT >= 18)
			{
				return StatFsLongCompat.getBlockSizeLong(this);
			}
		}
		catch (NoSuchMethodError e)
		{
			CrashReporter.reportExceptionOnce(e, "344j2k", false);
		}

		return LegacyCompat.getBlockSize(this);
	}

	public long availableBlocks()
	{
		try
		{
			if (Build.VERSION.SDK_INT >= 18)
			{
				return StatFsLongCompat.getAvailableBlocksLong(this);
			}
		}
		catch (NoSuchMethodError e)
		{
			CrashReporter.reportExceptionOnce(e, "344j3k", false);
		}

		return LegacyCompat.getAvailableBlocks(this);
	}
}
