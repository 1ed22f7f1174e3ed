/*
 * Exposes two boolean queries on an object: whether it is checked and whether it is open.
 */
package dorlemex.callbacks;

public interface Checkable
{
	boolean isChecked();
	boolean isOpen();
}
