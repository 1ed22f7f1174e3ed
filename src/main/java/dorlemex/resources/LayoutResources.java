/*
 * Holds named integer constants for list items, dialogs, menus, toasts and other layouts.
 */
package dorlemex.resources;

public final class LayoutResources {

	/**
	 * These three are set in the static block below, not inline. They are therefore not
	 * compile-time constants, so they cannot be switch case labels and callers read them at run
	 * time.
	 */
	public static final int bc_progress_dialog;
	public static final int bc_simple_spinner_dropdown_item;
	public static final int bc_simple_spinner_item;
	public static final int bc_simple_list_item              = 2130903055;
	public static final int bc_simple_list_item_2_lines      = 2130903056;
	public static final int bc_simple_list_item_2_lines_with_icon = 2130903057;
	public static final int menu_item                        = 2130903125;

	static {
		bc_progress_dialog = 2130903054;
		bc_simple_spinner_dropdown_item = 2130903058;
		bc_simple_spinner_item = 2130903059;
	}

	/**
	 * These carry constant initializers, so their place after the static block does not change
	 * their values.
	 */
	public static final int about_dialog = 2130903040;
	public final static int bug_report_dialog = 2130903063;
	public final static int colorpicker_dialog = 2130903065;
	public final static int crash_dialog = 2130903066;
	public static final int cropimage = 2130903067;
	public final static int custom_alert = 2130903068;
	public static final int manage_app_data = 2130903124;

	public static final int menu_more_items = 2130903126;
	public static final int progress_modal = 2130903127;
	public static final int supertoast =  2130903140;
	public static final int toast_layout = 2130903141;

}
