/*
 * Receives either a failure exception via onError or a result via onResult.
 */
package dorlemex.callbacks;

public interface ErrorListener
{

	void onError(Exception exception);

	void onResult(Object result);

}
