/*
 * Action performed for a given integer index through perform.
 */
package dorlemex.callbacks;

public interface IndexAction
{

	void perform(int index);

}
