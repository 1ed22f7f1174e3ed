/*
 * Mode constants that reuse the values of StyleInfo's header text-size and header-height
 * constants.
 */
package dorlemex.IO;

public interface ViewModes {
	public static final int LIST_MODE = StyleInfo.HEADER_ROW1_TEXT_SIZE;
	public static final int GRID_MODE = StyleInfo.HEADER_ROW2_TEXT_SIZE;
	public static final int TILE_MODE = StyleInfo.HEADER_HEIGHT;
}
