/*
 * Gets and sets an int value by id and reports whether that id can scroll.
 */
package dorlemex.IO;

public interface ScrollBridge {
	void setPosition(int id, int position);
	int getPosition(int id);
	boolean canScroll(int id);
}
