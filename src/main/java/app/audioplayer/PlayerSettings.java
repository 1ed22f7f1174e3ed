/*
 * Static accessors over Preferences for two boolean settings: a flag that the playlist was shown
 * once, and the big background player, which defaults to true.
 */
package app.audioplayer;

import dorlemex.appdata.Preferences;

public final class PlayerSettings extends Preferences {

	public static void setPlaylistShownOnce(boolean value) {
		putBoolean2(PrefKeys.hasPlaylistShownOnceKey, value);
	}
	
	public static boolean isBackgroundPlayerBig() {
		return getBoolean(PrefKeys.canShowBigNotificationKey, true);
	}
	
	public static void setBackgroundPlayerBig(final boolean value) {
		putBoolean2(PrefKeys.canShowBigNotificationKey, value);		
	}
	

}
