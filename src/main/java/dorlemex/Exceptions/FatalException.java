/*
 * Checked exception that always carries a message and sits outside the ExplorerException
 * hierarchy.
 */
package dorlemex.Exceptions;

public final class FatalException extends Exception {
	public FatalException(String message) {
		super(message);
	}
}
