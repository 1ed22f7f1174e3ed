package dorlemex.files;

/**
 * Transforms a possibly untrusted filename to be safe.
 * Does not prevent malicious filenames in general.
 */
public final class NameSanitizer {

	/**
	 * Transforms an arbitrary filename into one suitable for
	 * use in a file name on the local operating system.
	 */
	public static String sanitize(String name) {
		// Keeps letters, digits, '.', '-' and '_', and replaces everything else with '-'.
		return sanitize(name, ".-_", true);
	}

	public static String sanitize(String name, String allowedChars, boolean replaceInvalidWithChar) {
		return sanitize(name, allowedChars, replaceInvalidWithChar, '-');
	}

	/**
	 * Each run of rejected characters becomes a single c, so after trimming "a  b" becomes "a-b".
	 * The result can be empty.
	 */
	public static String sanitize(String name, String allowedChars, boolean replaceInvalidWithChar, char c) {
		StringBuilder buffer = new StringBuilder();
		name = name.trim();
		for (int i=0; i<name.length(); ++i) {
			char ch = name.charAt(i);
			if (Character.isLetterOrDigit(ch) || allowedChars.contains(Character.toString(ch))) {
				buffer.append(ch);
			} else if (replaceInvalidWithChar) {
				if(buffer.length() == 0 || buffer.charAt(buffer.length()-1) != c)
					buffer.append(c);
			}
		}
		return buffer.toString();
	}
}
