/*
 * Callback with a single no-argument perform method that returns nothing.
 */
package dorlemex.callbacks;

public interface Action
{

	void perform();

}
