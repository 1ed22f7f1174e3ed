/*
 * Single no-argument start method for anything that can start.
 */
package dorlemex.callbacks;

public interface Startable
{
	void start();
}
