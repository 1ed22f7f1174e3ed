/*
 * Holds drawable resource ids as int constants, for other code to reference by name. Most are set
 * by a literal initializer, so they are compile-time constants that javac copies into each class
 * that uses them. Eight are blank finals that the static block assigns, so they are read from this
 * class at run time and cannot serve as switch case labels.
 */
package bc.gallery;

/**
 * Being final, the class cannot be subclassed; all of its members are static, so no instance is
 * needed to read them.
 */
public final class DrawableIds {
	/**
	 * This is a blank final, so it is not a constant expression. Every use loads the field after
	 * class initialization, which means a changed value in the static block reaches callers
	 * without recompiling them.
	 */
	public static final int bc_gallery_logo;
	/**
	 * This literal initializer makes the field a constant variable. javac inlines its value into
	 * using classes, so changing the literal means recompiling every class that reads it.
	 */
	public static final int ic_bcgallery_launcher = 2130837627;
	
	public static final int panel_solid_white_background = 2130837762;
	public static final int panel_background = 2130837761;
	public static final int background_greytranslucent = 2130837524;
	public static final int background_white = 2130837531;
	public static final int background_focus_border = 2130837523;
	public static final int background_border_trans_black = 2130837522;
	public static final int bc_background_border = 2130837533;
	
	public static final int ic_menu_view = 2130837693;
	public static final int half_transparent_button = 2130837605;
	public static final int ic_header_root = 2130837632;
	public static final int header_more_button_background = 2130837614;
	public static final int ic_rotate_left = 2130837694;
	public static final int ic_rotate_right = 2130837695;
	public static final int info_16_16 = 2130837700;
	public static final int btn_crop_operator = 2130837539;
	public static final int ic_menu_smaller = 2130837687;
	public static final int ic_menu_bigger = 2130837641;
	public static final int btn_crop_pressed = 2130837540;
	public static final int indicator_autocrop = 2130837699;
	public static final int copy_64_64 = 2130837570;
	public static final int paste_64_64 = 2130837763;
	public static final int success1_16_16 = 2130837876;
	public static final int error_16_16 = 2130837582;
	public static final int menubar_item_background = 2130837737;
	public static final int ic_menu_invert = 2130837662;
	public static final int ic_menu_mark = 2130837665;
	public static final int ic_menu_select_all = 2130837682;
	public static final int general_item_background = 2130837603;
	public static final int list_item_checked_background = 2130837715;
	public static final int tranparent_black = 2130837908;
	public static final int bc_image_button_background = 2130837536;
	public static final int bc_image_button_2_background = 2130837535;
	/**
	 * These four step ids hold values that rise by one in name order.
	 */
	public static final int prog2_step1 = 2130837792;
	public static final int prog2_step2 = 2130837793;
	public static final int prog2_step3 = 2130837794;
	public static final int prog2_step4 = 2130837795;
	/**
	 * The twenty-four ids from prog_step_100 through prog_step_123 hold consecutive values. Code
	 * that reaches one of them by adding an offset to prog_step_100 depends on this run staying
	 * contiguous and in name order.
	 */
	public static final int prog_step_100 = 2130837796;
	public static final int prog_step_101 = 2130837797;
	public static final int prog_step_102 = 2130837798;
	public static final int prog_step_103 = 2130837799;
	public static final int prog_step_104 = 2130837800;
	public static final int prog_step_105 = 2130837801;
	public static final int prog_step_106 = 2130837802;
	public static final int prog_step_107 = 2130837803;
	public static final int prog_step_108 = 2130837804;
	public static final int prog_step_109 = 2130837805;
	public static final int prog_step_110 = 2130837806;
	public static final int prog_step_111 = 2130837807;
	public static final int prog_step_112 = 2130837808;
	public static final int prog_step_113 = 2130837809;
	public static final int prog_step_114 = 2130837810;
	public static final int prog_step_115 = 2130837811;
	public static final int prog_step_116 = 2130837812;
	public static final int prog_step_117 = 2130837813;
	public static final int prog_step_118 = 2130837814;
	public static final int prog_step_119 = 2130837815;
	public static final int prog_step_120 = 2130837816;
	public static final int prog_step_121 = 2130837817;
	public static final int prog_step_122 = 2130837818;
	public static final int prog_step_123 = 2130837819;
	public static final int add_in_current_page = 2130837505;
	public static final int add_in_new_page = 2130837506;
	public static final int dot_32_32 = 2130837575;
	public static final int progress_hud_bg = 2130837820;
	public static final int camera_crop_width = 2130837545;
	public static final int camera_crop_height = 2130837544;
	public static final int drag_finger_touch = 2130837579;
	public static final int ic_menu_save = 2130837680;
	
	/**
	 * Like the other blank finals here, this is assigned in the static block below. A static blank
	 * final must be assigned exactly once there, so dropping or repeating that assignment fails
	 * compilation.
	 */
	public static final int error_72_72;
	
	/**
	 * These three blank finals take their values in the static block. Uses are not inlined, so
	 * they cannot appear as case labels in a switch.
	 */
	public static final int ic_menu_info;
	public static final int ic_menu_style;
	public static final int ic_menu_delete;
	/**
	 * These two are ordinary constant variables, even though they sit among blank finals.
	 */
	public static final int activated_list_item_background_color = 2130837906;
	public static final int menu_item_pressed_background_color_drawable = 2130837907;

	/**
	 * Three more blank finals are assigned in the static block, alongside those above.
	 */
	public static final int ic_menu_refresh;
	public static final int ic_menu_info_details;
	public static final int ic_menu_share;

	/**
	 * From here on, every entry is initialized by a literal, so all of them are inlined into their
	 * users like the other constant variables.
	 */
	public static final int ic_menu_account_list = 2130837634;
	public static final int ic_menu_add = 2130837635;
	public static final int ic_menu_add2 = 2130837636;
	public static final int ic_menu_add_file = 2130837637;
	public static final int ic_menu_add_folder = 2130837638;
	public static final int ic_menu_archive = 2130837639;
	public static final int ic_menu_beta_test = 2130837640;
	public static final int ic_menu_bluetooth = 2130837642;
	public static final int ic_menu_bug = 2130837643;
	public static final int ic_menu_clear_playlist = 2130837644;
	public static final int ic_menu_clone = 2130837645;
	public static final int ic_menu_close = 2130837646;
	public static final int ic_menu_close2 = 2130837647;
	public static final int ic_menu_close_clear_cancel = 2130837648;
	public static final int ic_menu_copy1 = 2130837650;
	public static final int ic_menu_delete_hover = 2130837652;
	public static final int ic_menu_download1 = 2130837653;
	public static final int ic_menu_edit = 2130837654;
	public static final int ic_menu_export = 2130837655;
	public static final int ic_menu_file = 2130837656;
	public static final int ic_menu_folder = 2130837657;
	public static final int ic_menu_goto = 2130837658;
	public static final int ic_menu_import = 2130837659;
	public static final int ic_menu_manage = 2130837664;
	public static final int ic_menu_moreoverflow_normal_holo_dark = 2130837667;
	public static final int ic_menu_moreoverflow = 2130837666;
	public static final int ic_menu_move = 2130837668;
	public static final int ic_menu_move2 = 2130837669;
	public static final int ic_menu_open_with = 2130837670;
	public static final int ic_menu_pc = 2130837671;
	public static final int ic_menu_pc2 = 2130837672;
	public static final int ic_menu_phone = 2130837673;
	public static final int ic_menu_preferences = 2130837675;
	public static final int ic_menu_rename = 2130837678;
	public static final int ic_menu_reset_settings = 2130837679;
	public static final int ic_menu_search = 2130837681;
	public static final int ic_menu_send = 2130837683;
	public static final int ic_menu_shortcut = 2130837685;
	public static final int ic_menu_sort_by_size = 2130837688;
	public static final int ic_menu_start_conversation = 2130837689;
	public static final int ic_menu_upload = 2130837691;
	public static final int ic_menu_upload1 = 2130837692;
	public static final int ab_background = 2130837504;
	public static final int half_transparent_button_disabled_focused_holo_dark = 2130837606;
	public static final int half_transparent_button_disabled_holo_dark = 2130837607;
	public static final int half_transparent_button_focused_holo_dark = 2130837608;
	public static final int half_transparent_button_normal_holo_dark = 2130837609;
	public static final int half_transparent_button_pressed_holo_dark = 2130837610;

	static {
		// This is the first of the eight assignments that give the blank finals above their
		// values. They run once when the class initializes, before any other class can read the
		// fields, and their order within the block does not matter.
		bc_gallery_logo = 2130837534;
		error_72_72 = 2130837584;
		ic_menu_delete = 2130837651;
		ic_menu_info = 2130837660;
		ic_menu_info_details = 2130837661;
		ic_menu_refresh = 2130837677;
		ic_menu_share = 2130837684;
		ic_menu_style = 2130837690;
	}
}
