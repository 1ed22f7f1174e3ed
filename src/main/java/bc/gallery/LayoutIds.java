/*
 * Holds layout resource ids as int constants. bc_gallery_main, bc_gallery_pager_item and
 * image_properties are blank finals assigned in the static block, so they are read from this class
 * at run time instead of being inlined into callers. The rest are literal constants that javac
 * copies into each using class.
 */
package bc.gallery;

public final class LayoutIds {
	public static final int bc_progress_dialog = 2130903054;
	public static final int bc_simple_list_item = 2130903055;
	public static final int bc_simple_list_item_2_lines = 2130903056;
	public static final int bc_simple_list_item_2_lines_with_icon = 2130903057;
	public static final int bc_simple_spinner_dropdown_item = 2130903058;
	public static final int bc_simple_spinner_item = 2130903059;
	public static final int bc_gallery_main;
	/**
	 * GalleryPagerAdapter inflates every pager page from the layout with this id.
	 */
	public static final int bc_gallery_pager_item;
	public static final int about_dialog = 2130903040;
	public static final int custom_alert = 2130903068;
	public static final int image_properties;
	public static final int bug_report_dialog = 2130903063;
	public static final int crash_dialog = 2130903066;
	public static final int colorpicker_dialog = 2130903065;
	
	public static final int manage_app_data = 2130903124;
	public static final int cropimage = 2130903067;
	
	public static final int menu_item = 2130903125;
	public static final int menu_more_items = 2130903126;
	public static final int progress_modal = 2130903127;
	public static final int supertoast = 2130903140;
	public static final int toast_layout = 2130903141;

	static {
		// These assignments run once at class initialization, and each blank final must be
		// assigned exactly once here or compilation fails.
		bc_gallery_main = 2130903051; 
		bc_gallery_pager_item = 2130903052; 
		image_properties = 2130903123;
	}
}
