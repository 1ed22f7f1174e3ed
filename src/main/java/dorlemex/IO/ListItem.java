/*
 * Base for style-editor list entries: a title, an id and a changeable order.
 */
package dorlemex.IO;

public abstract class ListItem {
	
	public final String title;
	public final int id;
	public int order;
	
	private static int idCounter = 0;
	
	public static int getIdCounter() {
		return idCounter;
	}
	
	/**
	 * Returns the counter and then increments it, so ids go 0, 1, 2 in call order; nothing guards
	 * concurrent calls.
	 */
	protected static int nextId()
	{
		int result = idCounter++;
		return result;
	}
	
	public ListItem(String title, int id, int order)
	{
		this.title = title;
		this.id = id;
		this.order = order;
	}
}
