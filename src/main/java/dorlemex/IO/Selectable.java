/*
 * Lets an item report and change whether it is checked.
 */
package dorlemex.IO;

public interface Selectable
{
	void setChecked(boolean value);
	boolean isChecked();
}
