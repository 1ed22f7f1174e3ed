/*
 * Callback notified with the new index when an index changes.
 */
package dorlemex.callbacks;

public interface IndexListener
{
	void onIndexChanged(int index);
}
