package dorlemex.Display;

import android.app.Activity;
import android.os.Build;

/**
 * Colours the status bar from Lollipop on. 0 keeps the colour the theme gives.
 */
public final class StatusBarHelper {

	public static void setStatusBarColor(Activity activity, int color) {
		if (Build.VERSION.SDK_INT >= 21 && color != 0) {
			activity.getWindow().setStatusBarColor(color);
		}
	}
}
