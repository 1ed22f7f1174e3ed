/*
 * Callback that receives two strings as a pair through onPair.
 */
package dorlemex.callbacks;

public interface PairListener
{

	void onPair(String first, String second);

}
