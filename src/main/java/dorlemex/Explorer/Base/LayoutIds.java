/*
 * Holds one public int constant per layout name and has no behaviour of its own. Most fields get
 * their value in the declaration, and the rest are blank finals that the static block at the end
 * assigns. Every value is distinct. In declaration order the values rise by one at each step,
 * apart from a single jump of three.
 */
package dorlemex.Explorer.Base;

/**
 * Final, and all of its fields are static, so code reads the constants through the class name and
 * never needs an instance.
 */
public final class LayoutIds {

	/**
	 * A field given a literal in its declaration is a compile-time constant. The compiler copies
	 * its number into every class that reads it, so a changed value takes effect only in readers
	 * that are recompiled too.
	 */
	public static final int about_dialog = 2130903040;

	public static final int app_picker_list_item = 2130903041;

	public static final int bc_audio_player = 2130903042;

	public static final int bc_audio_player_main = 2130903043;

	public static final int bc_audio_playlist = 2130903044;

	public static final int bc_audio_playlist_item = 2130903045;

	public static final int bc_audio_playlist_load = 2130903046;

	public static final int bc_audio_playlist_load_item = 2130903047;

	public static final int bc_audio_playlist_save = 2130903048;

	public static final int bc_display = 2130903049;

	public static final int bc_display_b = 2130903050;

	public static final int bc_gallery_main = 2130903051;

	public static final int bc_gallery_pager_item = 2130903052;

	public static final int bc_media_info_dialog = 2130903053;

	public static final int bc_progress_dialog = 2130903054;

	public static final int bc_simple_list_item = 2130903055;

	/**
	 * Blank final: it has no value here and receives 2130903056 in the static block. It is
	 * therefore not a compile-time constant, cannot label a switch case, and is read from this
	 * class at run time.
	 */
	public static final int bc_simple_list_item_2_lines;

	public static final int bc_simple_list_item_2_lines_with_icon;

	public static final int bc_simple_spinner_dropdown_item = 2130903058;

	public static final int bc_simple_spinner_item = 2130903059;

	public static final int bookmark_picker_list_item = 2130903060;

	/**
	 * The value rises by three over bookmark_picker_list_item, where every other step in the list
	 * is one.
	 */
	public static final int bug_report_dialog = 2130903063;

	public static final int capture = 2130903064;

	public static final int colorpicker_dialog = 2130903065;

	public static final int crash_dialog = 2130903066;

	public static final int cropimage = 2130903067;

	public static final int custom_alert = 2130903068;

	public static final int encode = 2130903069;

	/**
	 * Assigned in the static block, like every field here that is declared without a value. None
	 * of these may appear where Java demands a constant expression, such as a case label or an
	 * annotation argument.
	 */
	public static final int exp_add_computer_dialog;

	public static final int exp_add_explorer_dialog;

	public static final int exp_add_server_dialog;

	public static final int exp_add_server_gif_tut;

	public static final int exp_change_icon_sizes_dialog;

	public static final int exp_confirm_password_dialog;

	public static final int exp_connect_server_item;

	/**
	 * exp_connectdialog is initialised with a literal even though the fields on either side of it
	 * are blank finals. The two styles alternate throughout the list, and the numbering does not
	 * show which style a field uses.
	 */
	public static final int exp_connectdialog = 2130903077;

	public static final int exp_connection_troubleshoot;

	public static final int exp_create_shortcut;

	public static final int exp_current_path_info_dialog = 2130903080;

	public static final int exp_eula_dialog;

	public static final int exp_explorer_header = 2130903082;

	public static final int exp_explorer_help_overlay;

	public static final int exp_explorer_io_select;

	public static final int exp_explorer_item_info = 2130903085;

	public static final int exp_explorer_top_bar = 2130903086;

	public static final int exp_file_picker_top_bar = 2130903087;

	public static final int exp_first_time_setup = 2130903088;

	public static final int exp_first_time_setup4;

	public static final int exp_general_tip = 2130903090;

	public static final int exp_inputbox_dialog = 2130903091;

	public static final int exp_io_already_exists_dialog;

	public static final int exp_io_details_item;

	public static final int exp_io_dialog_helper = 2130903094;

	public static final int exp_io_icon_items;

	public static final int exp_io_one_line_details_item;

	public static final int exp_io_properties;

	public static final int exp_login_network_drive_dialog;

	public static final int exp_lollipop_sd_instructions;

	public static final int exp_main;

	public static final int exp_old_server_dialog;

	public static final int exp_phone_explorer;

	public static final int exp_phone_explorer_dialog;

	public static final int exp_preference_layout = 2130903104;

	public static final int exp_retry_continue_terminate_dialog;

	public static final int exp_search_computer_dialog;

	public static final int exp_select_network_explorer;

	public static final int exp_server_add_views = 2130903108;

	public static final int exp_server_command_box;

	public static final int exp_style_apply_box;

	public static final int exp_style_dialog = 2130903111;

	public static final int exp_style_dialog2;

	public static final int exp_style_library_dialog;

	public static final int exp_test_dialog = 2130903114;

	public static final int exp_testing_io_dialogs = 2130903115;

	public static final int exp_tips_dialog = 2130903116;

	public static final int exp_toast_layout = 2130903117;

	public static final int exp_transfer_progress;

	public static final int exp_transfer_progress_list_item;

	public static final int exp_wifi_explorer;

	public static final int help = 2130903121;

	public static final int history_list_item = 2130903122;

	public static final int image_properties = 2130903123;

	public static final int manage_app_data = 2130903124;

	public static final int menu_item = 2130903125;

	public static final int menu_more_items = 2130903126;

	public static final int progress_modal = 2130903127;

	public static final int search_book_contents = 2130903128;

	public static final int search_book_contents_header = 2130903129;

	public static final int search_book_contents_list_item = 2130903130;

	public static final int share = 2130903131;

	public static final int sort_dialog;

	public static final int style_dialog_list_boolean_item;

	public static final int style_dialog_list_color_item = 2130903134;

	public static final int style_dialog_list_colors_item;

	public static final int style_dialog_list_image_item;

	public static final int style_dialog_list_integer_item;

	public static final int style_dialog_list_separator_item;

	public static final int style_library_item;

	public static final int supertoast = 2130903140;

	public static final int toast_layout = 2130903141;

	static {
		// Runs once when the class is initialised, before code outside it can read any of these
		// fields. Each blank final must be assigned exactly once here or the class does not
		// compile, and the assignments follow the same ascending order as the declarations.
		bc_simple_list_item_2_lines = 2130903056;
		bc_simple_list_item_2_lines_with_icon = 2130903057;
		exp_add_computer_dialog = 2130903070;
		exp_add_explorer_dialog = 2130903071;
		exp_add_server_dialog = 2130903072;
		exp_add_server_gif_tut = 2130903073;
		exp_change_icon_sizes_dialog = 2130903074;
		exp_confirm_password_dialog = 2130903075;
		exp_connect_server_item = 2130903076;
		exp_connection_troubleshoot = 2130903078;
		exp_create_shortcut = 2130903079;
		exp_eula_dialog = 2130903081;
		exp_explorer_help_overlay = 2130903083;
		exp_explorer_io_select = 2130903084;
		exp_first_time_setup4 = 2130903089;
		exp_io_already_exists_dialog = 2130903092;
		exp_io_details_item = 2130903093;
		exp_io_icon_items = 2130903095;
		exp_io_one_line_details_item = 2130903096;
		exp_io_properties = 2130903097;
		exp_login_network_drive_dialog = 2130903098;
		exp_lollipop_sd_instructions = 2130903099;
		exp_main = 2130903100;
		exp_old_server_dialog = 2130903101;
		exp_phone_explorer = 2130903102;
		exp_phone_explorer_dialog = 2130903103;
		exp_retry_continue_terminate_dialog = 2130903105;
		exp_search_computer_dialog = 2130903106;
		exp_select_network_explorer = 2130903107;
		exp_server_command_box = 2130903109;
		exp_style_apply_box = 2130903110;
		exp_style_dialog2 = 2130903112;
		exp_style_library_dialog = 2130903113;
		exp_transfer_progress = 2130903118;
		exp_transfer_progress_list_item = 2130903119;
		exp_wifi_explorer = 2130903120;
		sort_dialog = 2130903132;
		style_dialog_list_boolean_item = 2130903133;
		style_dialog_list_colors_item = 2130903135;
		style_dialog_list_image_item = 2130903136;
		style_dialog_list_integer_item = 2130903137;
		style_dialog_list_separator_item = 2130903138;
		style_library_item = 2130903139;
	}

}
