/*
 * Sets the action bar icon from a drawable resource id, and does nothing when the bar is null.
 */
package dorlemex.compat;

import android.app.ActionBar;

public final class ActionBarCompat
{
	public static void setActionBarIcon(ActionBar ab, int id)
	{
		if (ab != null)
		{
			ab.setIcon(id);
		}
	}
}
