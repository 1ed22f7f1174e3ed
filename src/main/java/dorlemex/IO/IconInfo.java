/*
 * Plain holder that pairs a drawable icon with its text label.
 */
package dorlemex.IO;

import android.graphics.drawable.Drawable;

public class IconInfo {
	public Drawable icon;
	public String label;
}
