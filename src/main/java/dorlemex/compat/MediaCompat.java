/*
 * Wrappers for display rotation, smooth list scrolling, the app's external files directory and
 * media-scanner requests.
 */
package dorlemex.compat;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.view.Display;
import android.widget.ListView;

import java.io.File;

@SuppressWarnings("deprecation")
public final class MediaCompat
{
    public static int getRotation(Display display)
    {
        return display.getRotation();
    }

    public static void smoothScrollToPosition(ListView lv, int pos)
    {
        lv.smoothScrollToPosition(pos);
    }

    public static File getExternalFilesDir(Context ctx, String type)
    {
        // This can be null when external storage is not available.
        return ctx.getExternalFilesDir(type);
    }

    public static void scanMediaFiles(Context ctx, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener listener)
    {
        // The scan runs asynchronously; the listener is called once for each file as it finishes.
        MediaScannerConnection.scanFile(ctx, paths, mimeTypes, listener);
    }
    
}
