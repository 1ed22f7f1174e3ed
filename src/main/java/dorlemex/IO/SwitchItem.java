/*
 * A titled on/off list entry; all instances share one id and order -1, and the toggle holds the
 * state.
 */
package dorlemex.IO;

public final class SwitchItem extends ListItem
{
	public static final int sharedId = nextId();
	
	public final Selectable toggle;
	
	public SwitchItem(String title, Selectable toggle)
	{
		super(title, sharedId, -1);
		this.toggle=toggle;
	}
}
