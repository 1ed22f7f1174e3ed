/*
 * Callback receiving a string key together with an array of strings.
 */
package dorlemex.callbacks;

public interface ArrayListener
{

	void onArray(String key, String[] value);

}
