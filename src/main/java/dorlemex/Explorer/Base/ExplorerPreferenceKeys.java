/*
 * Supplies preference key strings. Each static getter passes one fixed literal to
 * AppSettings.versionedKey and returns the result. Nothing is cached, so every call runs
 * versionedKey again. Code that writes a setting and code that reads it should use the same
 * getter, so that both pass the same literal.
 */
package dorlemex.Explorer.Base;

public final class ExplorerPreferenceKeys {

	/**
	 * "lastCheckForUpdateDate"
	 */
	public static final String getLastCheckForUpdateDateKey() {
		return AppSettings.versionedKey("lastCheckForUpdateDate");
	}

	public static String getBctpiaesKey() {
		return AppSettings.versionedKey("bctpiaes");
	}

	public static String getBcpecftbseKey() {
		return AppSettings.versionedKey("bcpecftbse");
	}

	public static String getBcfugdseKey() {
		return AppSettings.versionedKey("bcfugdse");
	}

	public static String getBcgebugseKey() {
		return AppSettings.versionedKey("bcgebugse");
	}

	public static String getBcgtltesKey() {
		return AppSettings.versionedKey("bcgtltes");
	}

	/**
	 * This literal, like those for bcgtltes3 and bcgtltes4, ends in an underscore, and that
	 * underscore is part of the string passed on.
	 */
	public static String getBcgtltes2Key() {
		return AppSettings.versionedKey("bcgtltes2_");
	}

	public static String getBcgtltes3Key() {
		return AppSettings.versionedKey("bcgtltes3_");
	}

	public static String getBcgwtltesKey() {
		return AppSettings.versionedKey("bcgwtltes");
	}

	public static String getBcgaefiwgdKey() {
		return AppSettings.versionedKey("bcgaefiwgd");
	}

	public static String getBcgtltes4Key() {
		return AppSettings.versionedKey("bcgtltes4_");
	}

	public static final String getBctponfesKey() {
		return AppSettings.versionedKey("bctponfes");
	}

	public static String getBcwedcfbseKey() {
		return AppSettings.versionedKey("bcwedcfbse");
	}

	public static String getBcioaei2seKey() {
		return AppSettings.versionedKey("bcioaei2se");
	}

	public static String getBcioaeiseKey() {
		return AppSettings.versionedKey("bcioaeise");
	}

}
