/*
 * Chooses between version-specific helper classes by the running API level, so that each newer
 * platform call is reached only on releases that have it. Most methods forward to one helper or
 * another; getDrawableColor computes its result itself on older releases, and createClipboard
 * returns one of two TextHolder implementations.
 */
package dorlemex.compat;

import static android.os.Build.VERSION.SDK_INT;
import static android.os.Build.VERSION_CODES.ECLAIR;
import static android.os.Build.VERSION_CODES.FROYO;
import static android.os.Build.VERSION_CODES.HONEYCOMB;
import static android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH;
import static android.os.Build.VERSION_CODES.JELLY_BEAN;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import dorlemex.contracts.TextHolder;

@SuppressWarnings("deprecation")
public final class CompatFacade
{
    public static int getDisplayRotation(Display display)
    {
        // Display.getRotation is used from Froyo onward, and the older getOrientation before that.
        return (SDK_INT >= FROYO) ? MediaCompat.getRotation(display) : LegacyCompat.getOrientation(display);
    }

    public static void setImageColor(ImageView iv, int color)
    {
        iv.setImageDrawable(new ColorDrawable(color));
    }

    public static void setViewBackground(View v, Drawable d)
    {
        if (SDK_INT >= JELLY_BEAN)
        {
            JellyBeanCompat.setViewBackground(v, d);
        } else
        {
            LegacyCompat.setBackgroundDrawable(v, d);
        }
    }

    public static void setActionBarIcon(ActionBar ab, int id)
    {
        // Below Ice Cream Sandwich the call does nothing.
        if (SDK_INT >= ICE_CREAM_SANDWICH)
        {
            ActionBarCompat.setActionBarIcon(ab, id);
        }
    }

    public static int getDrawableColor(ColorDrawable drawable)
    {
        int pixelColor;

        if (SDK_INT >= HONEYCOMB)
        {
            pixelColor = HoneycombCompat.getColor(drawable);
        } else
        {
            // Before Honeycomb, ColorDrawable has no getColor, so the drawable is painted into a
            // 1x1 bitmap and that single pixel is read back.
            Bitmap bitmap = null;

            try
            {
                // ARGB_8888 keeps 8 bits per channel, so the returned colour keeps all bits of the
                // drawable's colour.
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                drawable.draw(new Canvas(bitmap));
                pixelColor = bitmap.getPixel(0, 0);
            } finally
            {
                // The bitmap is recycled even when drawing throws; if creation itself failed it is
                // still null and is skipped.
                if (bitmap != null)
                {
                    bitmap.recycle();
                }
            }
        }

        return pixelColor;
    }

    public static TextHolder createClipboard(Context ctx)
    {
        // API 11 selects the ClipData-based clipboard, and lower levels get the text-only one.
        if (Build.VERSION.SDK_INT >= 11)
        {
            return new HoneycombClipboard(ctx);
        } else
        {
            return new LegacyClipboard(ctx);
        }
    }

    public static void startKeyTracking(KeyEvent event)
    {
        // Below Eclair no tracking is started.
        if (SDK_INT >= ECLAIR)
        {
            MiscCompat.startKeyTracking(event);
        }
    }

    public static void removeOnGlobalLayoutListener(ViewTreeObserver o, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener)
    {
        // Jelly Bean renamed the removal method, so older releases use the deprecated spelling.
        if (SDK_INT >= JELLY_BEAN)
        {
            JellyBeanCompat.removeGlobalLayoutListener(o, onGlobalLayoutListener);
        } else
        {
            LegacyCompat.removeGlobalOnLayoutListener(o, onGlobalLayoutListener);
        }
    }
}
