/*
 * Returns the key produced by Preferences.versionedKey from a fixed string.
 */
package dorlemex.appdata;

public class StringKeys {

	public static String getKey() {
		return Preferences.versionedKey("bcumugves");		
	}
}
