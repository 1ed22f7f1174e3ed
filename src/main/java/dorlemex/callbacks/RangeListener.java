/*
 * Receives a start and count range, with an isEnabled gate query.
 */
package dorlemex.callbacks;

public interface RangeListener
{

	boolean isEnabled();

	void onRange(int start, int count);

}
