/*
 * A titled list item that carries a position and the ScrollBridge used to read and write its
 * value.
 */
package dorlemex.IO;

public final class PagedEntry extends ListItem {
	public static final int ROW_TYPE;
	public final int position;
	public final ScrollBridge bridge;
	
	public PagedEntry(int position, String title, ScrollBridge bridge) {
        super(title, ROW_TYPE, -1);
        
        this.position = position;
        this.bridge = bridge;
	}
	
	static {
		// Assigned once when the class loads, so every PagedEntry shares one row type.
		ROW_TYPE = nextId();
	}
}
