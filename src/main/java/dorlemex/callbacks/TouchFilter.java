/*
 * Decides whether a touch at float x and y coordinates is accepted.
 */
package dorlemex.callbacks;

public interface TouchFilter
{

	boolean accept(float x, float y);

}
