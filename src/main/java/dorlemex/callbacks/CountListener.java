/*
 * Callback that receives a single integer count through onCount.
 */
package dorlemex.callbacks;

public interface CountListener
{

	void onCount(int count);

}
