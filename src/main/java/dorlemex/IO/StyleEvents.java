/*
 * Constants only: the event codes StyleInfo passes to its listeners. There is one code per style
 * value, from 0 to 33. The later blocks give many of them a second name, and a listener that
 * switches on either name reacts to the same stored value.
 */
package dorlemex.IO;

/**
 * Codes that StyleInfo hands to its listeners: ALL after a reset, load or copy, otherwise the
 * code of the one value that changed. The second block names the same codes as the explorers and
 * the main screen read them.
 */
public final class StyleEvents {
	/**
	 * A listener that receives 0 cannot tell which value changed, so it has to reapply every style
	 * value it reads.
	 */
	public static final int ALL = 0;
	/**
	 * Each code from 1 up names one value, so a listener can compare it with the values it draws
	 * and ignore the rest.
	 */
	public static final int NORMAL_BACKGROUND_COLOR = 1;
	public static final int NORMAL_TEXT_COLOR = 2;
	public static final int NORMAL_BORDER_COLOR = 3;
	public static final int SELECTED_COLOR = 4;
	public static final int BACKGROUND_IMAGE = 5;
	public static final int HIGHLIGHT_BACKGROUND_COLOR = 6;
	public static final int HIGHLIGHT_TEXT_COLOR = 7;
	public static final int HIGHLIGHT_BORDER_COLOR = 8;
	public static final int DISABLED_COLOR = 9;
	public static final int PRESSED_BACKGROUND_COLOR = 10;
	public static final int PRESSED_TEXT_COLOR = 11;
	public static final int ROW_BACKGROUND_COLOR = 12;
	public static final int ROW_TEXT_COLOR = 13;
	public static final int ROW_SECONDARY_TEXT_COLOR = 14;
	public static final int SECOND_BACKGROUND_COLOR = 15;
	public static final int SECOND_TEXT_COLOR = 16;
	public static final int SECOND_BORDER_COLOR = 17;
	public static final int THIRD_BACKGROUND_COLOR = 18;
	public static final int THIRD_TEXT_COLOR = 19;
	public static final int THIRD_BORDER_COLOR = 20;
	public static final int ROW1_TEXT_SIZE = 21;
	public static final int ROW2_TEXT_SIZE = 22;
	public static final int SECTION_COLOR = 23;
	public static final int TOP_PADDING = 24;
	public static final int BOTTOM_PADDING = 25;
	public static final int HEADER_HEIGHT = 26;
	public static final int DIVIDER_VISIBLE = 27;
	/**
	 * The button codes, 28 to 31, have no alias in the blocks below.
	 */
	public static final int BUTTON_COLOR = 28;
	public static final int BUTTON_TEXT_COLOR = 29;
	public static final int BUTTON_BORDER_COLOR = 30;
	public static final int BUTTON_ACTIVE_COLOR = 31;
	public static final int SLIDER_COLOR = 32;
	public static final int SLIDER_TEXT_COLOR = 33;

	// Main screen (ExplorerBaseActivity.applyTheme).
	public static final int COLOR = NORMAL_BACKGROUND_COLOR;
	/**
	 * These aliases share the number of a value with a different name. A change reported as
	 * PRESSED_TEXT_COLOR, 11, reaches the main screen as ITEMS, and DIVIDER_VISIBLE, 27, reaches
	 * it as FULLSCREEN.
	 */
	public static final int ITEMS = PRESSED_TEXT_COLOR;
	public static final int FULLSCREEN = DIVIDER_VISIBLE;

	// Explorer pages (ExplorerView.applyTheme); the rows of the style editor that set each.
	public static final int TEXT_COLOR = NORMAL_TEXT_COLOR;
	/**
	 * The order here does not follow the numbers; for example MENU_ICON_COLOR is 19 while
	 * MENU_BORDER_COLOR is 18. Renumbering a code above also changes every alias that points at
	 * it.
	 */
	public static final int ITEM_COLOR = NORMAL_BORDER_COLOR;
	public static final int ITEM_SELECTED_COLOR = SELECTED_COLOR;
	public static final int HEADER_COLOR = HIGHLIGHT_BACKGROUND_COLOR;
	public static final int ACTIVE_HEADER_COLOR = HIGHLIGHT_TEXT_COLOR;
	public static final int HEADER_LINE_COLOR = HIGHLIGHT_BORDER_COLOR;
	public static final int TITLE_COLOR = DISABLED_COLOR;
	public static final int COUNTER_COLOR = SECTION_COLOR;
	public static final int PATH_BAR_TEXT_COLOR = SLIDER_TEXT_COLOR;
	public static final int PATH_BAR_BACKGROUND_COLOR = SLIDER_COLOR;
	public static final int TITLE_SIZE = ROW1_TEXT_SIZE;
	public static final int COUNTER_SIZE = ROW2_TEXT_SIZE;
	public static final int HEADER_PADDING_TOP = TOP_PADDING;
	public static final int HEADER_PADDING_BOTTOM = BOTTOM_PADDING;
	public static final int MENU_BAR_BACKGROUND = ROW_BACKGROUND_COLOR;
	public static final int MENU_BAR_TEXT_COLOR = ROW_TEXT_COLOR;
	public static final int MENU_ITEM_BACKGROUND = ROW_SECONDARY_TEXT_COLOR;
	public static final int MENU_ITEM_TEXT_COLOR = SECOND_BACKGROUND_COLOR;
	public static final int MENU_ITEM_PRESSED_COLOR = SECOND_TEXT_COLOR;
	public static final int MENU_DIVIDER_COLOR = SECOND_BORDER_COLOR;
	public static final int MENU_ICON_COLOR = THIRD_TEXT_COLOR;
	public static final int MENU_BORDER_COLOR = THIRD_BACKGROUND_COLOR;
	public static final int HIGHLIGHT_COLOR = THIRD_BORDER_COLOR;

	/**
	 * Private so the class is never instantiated.
	 */
	private StyleEvents() {
	}
}
