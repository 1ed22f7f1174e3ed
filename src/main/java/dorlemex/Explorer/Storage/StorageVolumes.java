package dorlemex.Explorer.Storage;

import android.os.Environment;

import java.io.File;

/**
 * Tells the device's primary shared storage apart from removable cards and USB drives.
 */
public final class StorageVolumes
{
	/**
	 * True for the primary external storage directory and anything below it.
	 */
	public static boolean isInternalStorage(File file)
	{
		String root = Environment.getExternalStorageDirectory().getAbsolutePath();
		String path = file.getAbsolutePath();
		return path.equals(root) || path.startsWith(root + File.separator);
	}
}
