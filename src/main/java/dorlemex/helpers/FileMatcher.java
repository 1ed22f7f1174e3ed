/*
 * Single-method predicate that decides whether a given file is accepted.
 */
package dorlemex.helpers;

import java.io.File;

public interface FileMatcher {
	public boolean accept(File file);
}
