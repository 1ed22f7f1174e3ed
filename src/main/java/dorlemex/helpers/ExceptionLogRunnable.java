/*
 * Runnable that defers UiHelper.logException for a stored exception, as UiHelper.postException
 * needs.
 */
package dorlemex.helpers;

class ExceptionLogRunnable implements Runnable {
	
	private final Exception exception;
	
	ExceptionLogRunnable(Exception e) {
		exception = e;
	}

	@Override
	public void run() {
		UiHelper.logException(exception);
	}

}
