/*
 * Constants that alias the app's preference XML resource ids so other classes reach them through
 * this class.
 */
package dorlemex.Explorer.Base;

public final class PreferenceIds {
	
	public static final int connection_preferences = R.xml.connection_preferences;
	public static final int connection_preferences_header = R.xml.connection_preferences_header;
	public static final int preferences = R.xml.preferences;
	
	public static final int wife_preference_general = R.xml.wife_preference_general;
	public static final int wife_preference_phone_explorer = R.xml.wife_preference_phone_explorer;
	public static final int wife_preference_wifi_explorer = R.xml.wife_preference_wifi_explorer;
	
	/**
	 * The wifi_ header constants point at the resources named wife_preference_headers and
	 * wife_preference_headers_odler.
	 */
	public static final int wifi_preference_headers = R.xml.wife_preference_headers;
	public static final int wifi_preference_headers_older = R.xml.wife_preference_headers_odler;
	
}
