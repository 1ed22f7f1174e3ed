/*
 * Callback that receives a single int value through onInt.
 */
package dorlemex.callbacks;

public interface IntListener
{

	void onInt(int integer);

}
