/*
 * Single no-argument refresh method for anything that can refresh.
 */
package dorlemex.callbacks;

public interface Refreshable
{
	void refresh();
}
