/*
 * Callback that receives a single boolean value through onBoolean.
 */
package dorlemex.callbacks;

public interface BooleanListener
{

	void onBoolean(boolean booleanValue);

}
