/*
 * Integer constants for layout resources, read by code such as MediaInfoDialog through
 * setContentView.
 */
package app.audioplayer;

public final class LayoutIds {

	public static final int about_dialog = 2130903040;
	/**
	 * Fields without an initializer are blank finals, assigned in the static block below. Unlike
	 * the initialized fields, they are not compile-time constants. So they cannot be used as
	 * switch case labels, and callers read them at run time instead of inlining them.
	 */
	public static final int bc_audio_player;
	public static final int bc_audio_player_main;
	public static final int bc_audio_playlist;
	public static final int bc_audio_playlist_item;
	public static final int bc_audio_playlist_load;
	public static final int bc_audio_playlist_load_item;
	public static final int bc_audio_playlist_save;
	public static final int bc_display;
	public static final int bc_display_b;
	public static final int bc_media_info_dialog;
	public static final int bc_progress_dialog = 2130903054;	
	public static final int bc_simple_list_item = 2130903055;
	public static final int bc_simple_list_item_2_lines = 2130903056;
	public static final int bc_simple_list_item_2_lines_with_icon = 2130903057;
	public static final int bc_simple_spinner_dropdown_item = 2130903058;
	public static final int bc_simple_spinner_item = 2130903059;	
	public static final int bug_report_dialog = 2130903063;
	public static final int colorpicker_dialog = 2130903065;
	public static final int crash_dialog = 2130903066;
	public static final int cropimage = 2130903067;
	public static final int custom_alert = 2130903068;	
	public static final int manage_app_data = 2130903124;
	public static final int menu_item = 2130903125;			
	public static final int menu_more_items = 2130903126;
	public static final int progress_modal = 2130903127;
	public static final int supertoast = 2130903140;
	public static final int toast_layout = 2130903141;

	static {
		// Each blank final must be assigned exactly once in this block, or the class does not
		// compile.
		bc_audio_player = 2130903042;
		bc_audio_player_main = 2130903043;
		bc_audio_playlist = 2130903044;
		bc_audio_playlist_item = 2130903045;
		bc_audio_playlist_load = 2130903046;
		bc_audio_playlist_load_item = 2130903047;
		bc_audio_playlist_save = 2130903048;
		bc_display = 2130903049;
		bc_display_b = 2130903050;
		bc_media_info_dialog = 2130903053;
	}
}
