package app.audioplayer;

public final class PrefKeys {
	public final static String hasPlaylistShownOnceKey = prefixKey("hasPlaylistShownOnce");
	public final static String canShowBigNotificationKey = prefixKey("canShowBigNotification");

	/**
	 * Adds the shared prefix, so "x" becomes "bcaudp_x".
	 */
	public static String prefixKey(String key) {
		return "bcaudp_" + key;
	}
}
