/*
 * Wi-Fi queries through the system WifiManager: whether the hotspot is on, the device's Wi-Fi IPv4
 * address as text, and a bucketed signal level.
 */
package dorlemex.helpers;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteOrder;

public final class WifiUtils
{
    public static boolean isHotspotEnabled(Context context)
    {
        return isHotspotEnabled((WifiManager)context.getSystemService(Context.WIFI_SERVICE));
    }
    
    // Uses the hidden isWifiApEnabled method via reflection
    public static boolean isHotspotEnabled(WifiManager manager)
    {
        boolean enabled = false;

        try
        {
            // The method is looked up on the runtime class and made accessible; any failure,
            // including a missing method or a null result, is printed and yields false.
            final Method method = manager.getClass().getDeclaredMethod("isWifiApEnabled");
            method.setAccessible(true);
            enabled = (Boolean)method.invoke(manager);
        }
        catch (final Throwable ignore)
        {
            ignore.printStackTrace();
        }

        return enabled;
    }
    
    public static String getIpAddress2(Context context)
    {
        final WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        final WifiInfo info = wm.getConnectionInfo();
                
        int ip = info.getIpAddress();
        // On little-endian hosts the int's bytes are reversed so the first octet sits in the most
        // significant byte, which BigInteger.toByteArray emits first.
        final boolean bigEndian = ByteOrder.nativeOrder().equals(ByteOrder.BIG_ENDIAN);
        if (!bigEndian)
            ip = Integer.reverseBytes(ip);
        
        final byte[] address = BigInteger.valueOf(ip).toByteArray();
        String ipAddress = null;
        
        try
        {
            // An UnknownHostException is printed, and the method then returns null.
            ipAddress = InetAddress.getByAddress(address).getHostAddress();
        }
        catch (UnknownHostException e)
        {
            e.printStackTrace();
        }
        
        return ipAddress;
    }
    
    public static int getSignalLevel(Context context, int numLevels)
    {
        final WifiManager manager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        final WifiInfo info = manager.getConnectionInfo();
        
        final int rssi = info.getRssi();
        
        int signalLevel = 0;
        
        // API 14 and up uses the platform calculation, while older versions fall back to the
        // manual mapping below.
        if (Build.VERSION.SDK_INT >= 14)
            signalLevel = WifiManager.calculateSignalLevel(info.getRssi(), numLevels);
        else if (rssi <= -100)
        {
            signalLevel = 0;
        }
        else if (rssi >= -55)
        {
            signalLevel = numLevels - 1;
        }
        else
        {
            // Linear mapping of the -100..-55 dBm range onto the level range
            float in_min_dbm = -100;
            float in_max_dbm = -55;
            
            // With an rssi of -77 and 5 levels: (-77 + 100) * 4 / 45 = 92 / 45 ≈ 2.04, which is
            // truncated to level 2.
            signalLevel = (int)((float)(rssi - in_min_dbm)
                             * (numLevels - 1) / (in_max_dbm - in_min_dbm));
        }
        
        return signalLevel;
    }
}
