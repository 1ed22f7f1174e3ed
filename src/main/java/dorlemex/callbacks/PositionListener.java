/*
 * Callback that receives an int position; StyleColorHolder hands one to the color picker.
 */
package dorlemex.callbacks;

public interface PositionListener
{

	void onPosition(int position);

}
