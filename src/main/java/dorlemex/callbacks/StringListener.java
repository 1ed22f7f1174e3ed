/*
 * Callback that receives a single string through its onString method.
 */
package dorlemex.callbacks;

public interface StringListener
{

	void onString(String string);

}
