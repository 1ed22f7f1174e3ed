/*
 * Callbacks for a line stream: open, each line, pause and close.
 */
package dorlemex.callbacks;

public interface StreamListener
{

	void onPause();

	void onOpen();

	void onLine(String line);

	void onClose();
	
}
