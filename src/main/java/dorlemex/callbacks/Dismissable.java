/*
 * Single no-argument dismiss method for anything that can be dismissed.
 */
package dorlemex.callbacks;

public interface Dismissable
{
	void dismiss();
}
