/*
 * A titled list item that holds an ARGB colour; all instances share one id, taken from ListItem's
 * counter when the class loads.
 */
package dorlemex.IO;

public final class ColorListItem extends ListItem
{
	public static final int sharedId = nextId();
	
	public int color;
	
	public ColorListItem(String title)
	{
		this(title, 0xff666666, -1);
	}
	
	public ColorListItem(String title, int color, int order)
	{
		super(title, sharedId, order);
		this.color=color;
	}
}
