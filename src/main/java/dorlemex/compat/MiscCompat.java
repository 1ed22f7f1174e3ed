/*
 * Wrappers for key-event long-press tracking, detecting Bluetooth, and looking up which package
 * installed an app.
 */
package dorlemex.compat;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

@TargetApi(5)
public final class MiscCompat
{
	public static void startKeyTracking(KeyEvent event)
	{
		// Tracking lets the framework report a long press for this key.
		event.startTracking();
	}

	public static boolean hasBluetooth()
	{
		// The default adapter is null on devices without Bluetooth.
		return BluetoothAdapter.getDefaultAdapter() != null;
	}

	public static String getInstallerPackage(PackageManager pm, String packageName)
	{
		return pm.getInstallerPackageName(packageName);
	}
}
