/*
 * Checked base exception for explorer operations, created with or without a message.
 */
package dorlemex.Exceptions;

public class ExplorerException extends Exception {
	public ExplorerException() {
		super();
	}

	public ExplorerException(String message) {
		super(message);
	}
}
