/*
 * Single no-argument run0 method, a Runnable-like callback with no result.
 */
package dorlemex.callbacks;

public interface Runnable0
{
	void run0();
}
