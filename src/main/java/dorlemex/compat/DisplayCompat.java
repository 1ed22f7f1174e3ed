/*
 * Reads the display size into a Point and returns its width and height as Dimensions.
 */
package dorlemex.compat;

import android.graphics.Point;
import android.view.Display;

import dorlemex.appdata.Dimensions;

public final class DisplayCompat
{
	public static Dimensions getDisplaySize(Display display)
	{
		Point size = new Point();
		display.getSize(size);
		return new Dimensions(size.x, size.y);
	}
}
