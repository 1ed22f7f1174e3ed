/*
 * Wrappers for newer storage and window calls: per-volume external file directories, translucent
 * system bars, persisted URI grants, and the external storage path read from the environment.
 */
package dorlemex.compat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;

@SuppressLint("NewApi")
public final class StorageCompat
{
	public static File[] getExternalFilesDirs(Context context, String type)
	{
		// The array has one entry per storage volume, and an entry can be null when its volume is
		// unavailable.
		return context.getExternalFilesDirs(type);
	}

	public static void setFullscreen(Activity activity, boolean fullscreen)
	{
		Window w = activity.getWindow();

		if (fullscreen)
		{
			// Navigation is made translucent only when fullscreen is true; passing false leaves
			// that flag as it was.
			w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}

		w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}

	public static void takePersistableUriPermission2(Activity activity, Uri uri)
	{
		// Asks to keep both read and write access across restarts, and throws SecurityException
		// unless both were granted.
		activity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
	}

	public static File getExternalStorageDir()
	{
		// Null when EXTERNAL_STORAGE is unset.
		String path = System.getenv("EXTERNAL_STORAGE");
		File external = path != null ? new File(path) : null;

		return external;
	}
}
