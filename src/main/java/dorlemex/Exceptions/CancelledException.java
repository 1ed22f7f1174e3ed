package dorlemex.Exceptions;

/**
 * Thrown when operation is cancelled.
 *
 */
public class CancelledException extends ExplorerException {
	/**
	 * Always reports "Cancelled", whatever message the base class holds.
	 */
	@Override
	public String getMessage() {
		return "Cancelled";
	}
}
