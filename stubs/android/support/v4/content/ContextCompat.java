package android.support.v4.content;

import android.content.Context;
import android.os.Process;

/**
 * Stand-in for the support library's ContextCompat, which support-v4:r7 predates: the one called
 * member, handed on to the framework.
 */
public class ContextCompat {

	public static int checkSelfPermission(Context context, String permission) {
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}
}
