/*
 * Stores the gallery background color as a preference int, reading -1 when none has been saved.
 */
package bc.gallery;

import dorlemex.appdata.Preferences;

public final class GallerySettings extends Preferences
{
	public static int getBackgroundColor()
	{
		return getInt(PreferenceKeys.backgroundColorKey,-1);
	}
	public static void setBackgroundColor(int bgColor)
	{
		putInt2(PreferenceKeys.backgroundColorKey,bgColor);
	}
}
