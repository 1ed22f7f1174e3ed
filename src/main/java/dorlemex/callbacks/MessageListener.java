/*
 * Receives a message string plus a flag telling whether it is an error.
 */
package dorlemex.callbacks;

public interface MessageListener
{

	void onMessage(boolean isError, String message);

}
