/*
 * Copies drawable resource ids from R.drawable, which lives in this same package, into constants
 * with matching names, so other code can refer to these images and backgrounds through this class.
 * Each field holds only the int id; nothing is loaded here.
 */
package dorlemex.resources;

public final class DrawableIds {
	public static final int drag_finger_touch = R.drawable.drag_finger_touch;
	public static final int menubar_item_background = R.drawable.menubar_item_background;
	public static final int error_16_16 = R.drawable.error_16_16;
	public static final int success1_16_16 = R.drawable.success1_16_16;
	public static final int info_16_16 = R.drawable.info_16_16;
	public static final int dot_32_32 = R.drawable.dot_32_32;
	public static final int camera_crop_width = R.drawable.camera_crop_width;
	public static final int camera_crop_height = R.drawable.camera_crop_height;
	public static final int indicator_autocrop = R.drawable.indicator_autocrop;
	
	public static final int background_white = R.drawable.background_white;
	
	public static final int ic_header_root = R.drawable.ic_header_root;
	public static final int ic_menu_moreoverflow = R.drawable.ic_menu_moreoverflow;
	public static final int background_focus_border = R.drawable.background_focus_border;

	
	public static final int add_in_current_page = R.drawable.add_in_current_page;
	public static final int add_in_new_page = R.drawable.add_in_new_page;
	public static final int background_border_trans_black = R.drawable.background_border_trans_black;
	public static final int background_greytranslucent = R.drawable.background_greytranslucent;
	public static final int bc_background_border = R.drawable.bc_background_border;
	public static final int bc_image_button_2_background = R.drawable.bc_image_button_2_background;
	public static final int bc_image_button_background = R.drawable.bc_image_button_background;
	public static final int btn_crop_operator = R.drawable.btn_crop_operator;
	public static final int btn_crop_pressed = R.drawable.btn_crop_pressed;
	public static final int copy_64_64 = R.drawable.copy_64_64;
	public static final int general_item_background = R.drawable.general_item_background;
	public static final int half_transparent_button = R.drawable.half_transparent_button;
	public static final int half_transparent_button_disabled_focused_holo_dark = R.drawable.half_transparent_button_disabled_focused_holo_dark;
	public static final int half_transparent_button_disabled_holo_dark = R.drawable.half_transparent_button_disabled_holo_dark;
	public static final int half_transparent_button_focused_holo_dark = R.drawable.half_transparent_button_focused_holo_dark;
	public static final int half_transparent_button_normal_holo_dark = R.drawable.half_transparent_button_normal_holo_dark;
	public static final int half_transparent_button_pressed_holo_dark = R.drawable.half_transparent_button_pressed_holo_dark;
	public static final int header_more_button_background = R.drawable.header_more_button_background;
	public static final int ic_menu_account_list = R.drawable.ic_menu_account_list;
	public static final int ic_menu_add = R.drawable.ic_menu_add;
	public static final int ic_menu_add2 = R.drawable.ic_menu_add2;
	public static final int ic_menu_add_file = R.drawable.ic_menu_add_file;
	public static final int ic_menu_add_folder = R.drawable.ic_menu_add_folder;
	public static final int ic_menu_archive = R.drawable.ic_menu_archive;
	public static final int ic_menu_beta_test = R.drawable.ic_menu_beta_test;
	public static final int ic_menu_bigger = R.drawable.ic_menu_bigger;
	public static final int ic_menu_bluetooth = R.drawable.ic_menu_bluetooth;
	public static final int ic_menu_bug = R.drawable.ic_menu_bug;
	public static final int ic_menu_clear_playlist = R.drawable.ic_menu_clear_playlist;
	public static final int ic_menu_clone = R.drawable.ic_menu_clone;
	public static final int ic_menu_close = R.drawable.ic_menu_close;
	public static final int ic_menu_close2 = R.drawable.ic_menu_close2;
	public static final int ic_menu_close_clear_cancel = R.drawable.ic_menu_close_clear_cancel;
	public static final int ic_menu_copy1 = R.drawable.ic_menu_copy1;
	public static final int ic_menu_delete = R.drawable.ic_menu_delete;
	public static final int ic_menu_delete_hover = R.drawable.ic_menu_delete_hover;
	public static final int ic_menu_download1 = R.drawable.ic_menu_download1;
	public static final int ic_menu_edit = R.drawable.ic_menu_edit;
	public static final int ic_menu_export = R.drawable.ic_menu_export;
	public static final int ic_menu_file = R.drawable.ic_menu_file;
	public static final int ic_menu_folder = R.drawable.ic_menu_folder;
	public static final int ic_menu_goto = R.drawable.ic_menu_goto;
	public static final int ic_menu_import = R.drawable.ic_menu_import;
	public static final int ic_menu_info = R.drawable.ic_menu_info;
	public static final int ic_menu_info_details = R.drawable.ic_menu_info_details;
	public static final int ic_menu_invert = R.drawable.ic_menu_invert;
	public static final int ic_menu_moreoverflow_normal_holo_dark = R.drawable.ic_menu_moreoverflow_normal_holo_dark;
	public static final int ic_menu_manage = R.drawable.ic_menu_manage;
	public static final int ic_menu_mark = R.drawable.ic_menu_mark;
	public static final int ic_menu_move = R.drawable.ic_menu_move;
	public static final int ic_menu_move2 = R.drawable.ic_menu_move2;
	public static final int ic_menu_open_with = R.drawable.ic_menu_open_with;
	public static final int ic_menu_pc = R.drawable.ic_menu_pc;
	public static final int ic_menu_pc2 = R.drawable.ic_menu_pc2;
	public static final int ic_menu_phone = R.drawable.ic_menu_phone;
	public static final int ic_menu_preferences = R.drawable.ic_menu_preferences;
	public static final int ic_menu_refresh = R.drawable.ic_menu_refresh;
	public static final int ic_menu_rename = R.drawable.ic_menu_rename;
	public static final int ic_menu_reset_settings = R.drawable.ic_menu_reset_settings;
	public static final int ic_menu_save = R.drawable.ic_menu_save;
	public static final int ic_menu_search = R.drawable.ic_menu_search;		
	public static final int ic_menu_select_all = R.drawable.ic_menu_select_all;
	public static final int ic_menu_send = R.drawable.ic_menu_send;
	public static final int ic_menu_share = R.drawable.ic_menu_share;
	public static final int ic_menu_shortcut = R.drawable.ic_menu_shortcut;
	public static final int ic_menu_smaller = R.drawable.ic_menu_smaller;
	public static final int ic_menu_sort_by_size = R.drawable.ic_menu_sort_by_size;
	public static final int ic_menu_start_conversation = R.drawable.ic_menu_start_conversation;
	public static final int ic_menu_style = R.drawable.ic_menu_style;
	public static final int ic_menu_upload = R.drawable.ic_menu_upload;
	public static final int ic_menu_upload1 = R.drawable.ic_menu_upload1;
	public static final int ic_menu_view = R.drawable.ic_menu_view;
	public static final int ic_rotate_left = R.drawable.ic_rotate_left;
	public static final int ic_rotate_right = R.drawable.ic_rotate_right;
	public static final int list_item_checked_background = R.drawable.list_item_checked_background;
	public static final int panel_background = R.drawable.panel_background;
	public static final int panel_solid_white_background = R.drawable.panel_solid_white_background;
	public static final int paste_64_64 = R.drawable.paste_64_64;
	/**
	 * The prog2_step constants run from 1 to 4.
	 */
	public static final int prog2_step1 = R.drawable.prog2_step1;
	public static final int prog2_step2 = R.drawable.prog2_step2;
	public static final int prog2_step3 = R.drawable.prog2_step3;
	public static final int prog2_step4 = R.drawable.prog2_step4;
	/**
	 * The prog_step constants run from 100 to 123 with no gap, 24 in all.
	 */
	public static final int prog_step_100 = R.drawable.prog_step_100;
	public static final int prog_step_101 = R.drawable.prog_step_101;
	public static final int prog_step_102 = R.drawable.prog_step_102;
	public static final int prog_step_103 = R.drawable.prog_step_103;
	public static final int prog_step_104 = R.drawable.prog_step_104;
	public static final int prog_step_105 = R.drawable.prog_step_105;
	public static final int prog_step_106 = R.drawable.prog_step_106;
	public static final int prog_step_107 = R.drawable.prog_step_107;
	public static final int prog_step_108 = R.drawable.prog_step_108;
	public static final int prog_step_109 = R.drawable.prog_step_109;
	public static final int prog_step_110 = R.drawable.prog_step_110;
	public static final int prog_step_111 = R.drawable.prog_step_111;
	public static final int prog_step_112 = R.drawable.prog_step_112;
	public static final int prog_step_113 = R.drawable.prog_step_113;
	public static final int prog_step_114 = R.drawable.prog_step_114;
	public static final int prog_step_115 = R.drawable.prog_step_115;
	public static final int prog_step_116 = R.drawable.prog_step_116;
	public static final int prog_step_117 = R.drawable.prog_step_117;
	public static final int prog_step_118 = R.drawable.prog_step_118;
	public static final int prog_step_119 = R.drawable.prog_step_119;
	public static final int prog_step_120 = R.drawable.prog_step_120;
	public static final int prog_step_121 = R.drawable.prog_step_121;
	public static final int prog_step_122 = R.drawable.prog_step_122;
	public static final int prog_step_123 = R.drawable.prog_step_123;
	public static final int progress_hud_bg = R.drawable.progress_hud_bg;
	public static final int activated_list_item_background_color = R.drawable.activated_list_item_background_color;
	public static final int menu_item_pressed_background_color_drawable = R.drawable.menu_item_pressed_background_color_drawable;
}
