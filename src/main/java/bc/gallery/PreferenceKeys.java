/*
 * Builds preference key strings. buildKey prepends a fixed tag, so backgroundColorKey becomes
 * "bcgal_backgroundColor", while getPrefix joins another tag with the settings version.
 */
package bc.gallery;

public final class PreferenceKeys
{
	public static String getPrefix() {
		return new StringBuilder().append("bcrimexs").append(GallerySettings.version).toString();
	}
	
	public static String buildKey(String key){
		return new StringBuilder().append("bcgal_").append(key).toString();
	}
	
    /**
     * This is computed once during class initialization, through buildKey.
     */
    public static final String backgroundColorKey = buildKey("backgroundColor");
}
