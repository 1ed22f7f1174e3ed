package dorlemex.compat;

import android.view.View;

/**
 * Sets a view's overscroll mode from the value passed in.
 */
public final class OverScrollCompat
{
	public static void setOverScrollMode(View lv, int overScrollNever)
	{
		lv.setOverScrollMode(overScrollNever);
	}
}
