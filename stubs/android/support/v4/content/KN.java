package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for the obfuscated name of ContextCompat that one caller uses; hands on to the
 * ContextCompat stand-in.
 */
public class KN {

	public static int checkSelfPermission(Context context, String permission) {
		return ContextCompat.checkSelfPermission(context, permission);
	}
}
