/*
 * Callback that receives one boolean flag through onFlag.
 */
package dorlemex.callbacks;

public interface FlagListener
{

	void onFlag(boolean flag);

}
