package dorlemex.Explorer.Base;

/**
 * Every key goes through AppSettings.resolveKey. Changing a literal points at a different stored
 * preference, so earlier saved values are no longer found.
 */
public final class ExplorerPreferenceKeys {

	/**
	 * "lastCheckForUpdateDate"
	 */
	public static final String getLastCheckForUpdateDateKey() {
		return AppSettings.resolveKey("lastCheckForUpdateDate");
	}

	public static String getBctpiaesKey() {
		return AppSettings.resolveKey("bctpiaes");
	}

	public static String getBcpecftbseKey() {
		return AppSettings.resolveKey("bcpecftbse");
	}

	public static String getBcfugdseKey() {
		return AppSettings.resolveKey("bcfugdse");
	}

	public static String getBcgebugseKey() {
		return AppSettings.resolveKey("bcgebugse");
	}

	public static String getBcgtltesKey() {
		return AppSettings.resolveKey("bcgtltes");
	}

	/**
	 * The 2_, 3_ and 4_ keys end in an underscore, unlike bcgtltes; keep each literal exact.
	 */
	public static String getBcgtltes2Key() {
		return AppSettings.resolveKey("bcgtltes2_");
	}

	public static String getBcgtltes3Key() {
		return AppSettings.resolveKey("bcgtltes3_");
	}

	public static String getBcgwtltesKey() {
		return AppSettings.resolveKey("bcgwtltes");
	}

	public static String getBcgaefiwgdKey() {
		return AppSettings.resolveKey("bcgaefiwgd");
	}

	public static String getBcgtltes4Key() {
		return AppSettings.resolveKey("bcgtltes4_");
	}

	public static final String getBctponfesKey() {
		return AppSettings.resolveKey("bctponfes");
	}

	public static String getBcwedcfbseKey() {
		return AppSettings.resolveKey("bcwedcfbse");
	}

	public static String getBcioaei2seKey() {
		return AppSettings.resolveKey("bcioaei2se");
	}

	public static String getBcioaeiseKey() {
		return AppSettings.resolveKey("bcioaeise");
	}

}
