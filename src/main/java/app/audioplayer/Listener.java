/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package app.audioplayer;

public interface Listener
{
	void onEvent();
}
