package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/**
 * Stand-in for the support library's ActivityCompat: support-v4:r7 has the class but predates
 * runtime permissions, so this copy (which takes its place on the class path) keeps r7's two
 * members and adds requestPermissions and its result callback, handed on to the framework.
 */
public class ActivityCompat {

	public interface OnRequestPermissionsResultCallback {
		void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
	}

	public static boolean invalidateOptionsMenu(Activity activity) {
		activity.invalidateOptionsMenu();
		return true;
	}

	public static boolean startActivities(Activity activity, Intent[] intents) {
		activity.startActivities(intents);
		return true;
	}

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		if (Build.VERSION.SDK_INT >= 23)
			activity.requestPermissions(permissions, requestCode);
	}
}
