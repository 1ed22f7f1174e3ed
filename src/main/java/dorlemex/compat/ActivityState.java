/*
 * Reports whether the given activity has already been destroyed, by asking the activity directly.
 */
package dorlemex.compat;

import android.app.Activity;

public class ActivityState 
{
	public static boolean isActivityDestroyed(Activity activity)
	{
		return activity.isDestroyed();
	}
}
