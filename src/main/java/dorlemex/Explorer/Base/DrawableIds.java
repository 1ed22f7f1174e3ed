/*
 * Holds int constants, one per named drawable, which other code reads as static fields; the class
 * has no methods and no state beyond these values. Most fields get their value on their own line,
 * which makes them compile-time constants that javac copies into every class that reads them, so a
 * changed value reaches those classes only after they are recompiled. The rest are blank finals
 * given their value in the static block at the end, so they are read from this class at run time
 * once it is initialized, and they cannot serve as switch case labels or annotation values. Names
 * and values mostly rise together, so a field's neighbours usually differ from it by one.
 */
package dorlemex.Explorer.Base;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {
    /**
     * ab_background holds the lowest value here, 2130837504; the next two values, 2130837505 and
     * 2130837506, belong to add_in_current_page and add_in_new_page, which get them in the static
     * block rather than on their own lines.
     */
    public static final int ab_background = 2130837504;
    /**
     * At 2130837906 this value is out of step with its neighbours. Together with
     * menu_item_pressed_background_color_drawable (2130837907) and tranparent_black (2130837908),
     * it sits just above wpcfe_64_64 (2130837905), so name order and value order part ways for
     * these three fields.
     */
    public static final int activated_list_item_background_color = 2130837906;
    /**
     * No initializer here: this blank final must be assigned exactly once in the static block or
     * the class fails to compile, and any read made before that block has run sees the default 0.
     */
    public static final int add_in_current_page;
    public static final int add_in_new_page;
    public static final int ap_pc_56_50 = 2130837507;
    public static final int ap_phone_36_56 = 2130837508;
    public static final int apply_76_62 = 2130837509;
    public static final int arrow_40_64 = 2130837510;
    /**
     * Names sort as text, not by the numbers in them, so back_128_128 (2130837511) comes before
     * back_16_16 (2130837512) because the character 2 sorts before 6; the same pattern repeats in
     * the clear_all, file, folder, home and other prefix families below.
     */
    public static final int back_128_128 = 2130837511;
    public static final int back_16_16 = 2130837512;
    public static final int back_24_24 = 2130837513;
    public static final int back_32_32 = 2130837514;
    public static final int back_48_48 = 2130837515;
    public static final int back_64_64 = 2130837516;
    public static final int back_96_96 = 2130837517;
    public static final int background_all_corners_round_button = 2130837518;
    public static final int background_all_corners_round_button_on = 2130837519;
    public static final int background_all_corners_round_with_border_button_notification = 2130837520;
    public static final int background_all_corners_round_with_border_red_button_notification = 2130837521;
    public static final int background_border_trans_black = 2130837522;
    public static final int background_focus_border = 2130837523;
    public static final int background_greytranslucent = 2130837524;
    public static final int background_handle = 2130837525;
    public static final int background_next_button = 2130837526;
    public static final int background_play_button = 2130837527;
    public static final int background_previous_button = 2130837528;
    public static final int background_track_cover = 2130837529;
    public static final int background_warning_tv = 2130837530;
    public static final int background_white = 2130837531;
    public static final int bc_audio_player_logo = 2130837532;
    public static final int bc_background_border = 2130837533;
    public static final int bc_gallery_logo = 2130837534;
    /**
     * bc_image_button_2_background (2130837535) precedes bc_image_button_background (2130837536)
     * because the digit 2 sorts before the letter b in character order.
     */
    public static final int bc_image_button_2_background = 2130837535;
    public static final int bc_image_button_background = 2130837536;
    public static final int blue_bar = 2130837537;
    public static final int blue_prog = 2130837538;
    public static final int btn_crop_operator = 2130837539;
    public static final int btn_crop_pressed = 2130837540;
    public static final int camera_crop_height = 2130837544;
    public static final int camera_crop_width = 2130837545;
    public static final int cancel_72_72 = 2130837546;
    public static final int cardview = 2130837547;
    public static final int checkbox = 2130837548;
    /**
     * checkbox2 (2130837549) and its checkbox2_ variants come before checkbox_checked_no_focus_no
     * (2130837554) because 2 sorts before the underscore, so name order still matches the rising
     * values.
     */
    public static final int checkbox2 = 2130837549;
    public static final int checkbox2_checked_no_focus_no = 2130837550;
    public static final int checkbox2_checked_no_focus_yes = 2130837551;
    public static final int checkbox2_checked_yes_focus_no = 2130837552;
    public static final int checkbox2_checked_yes_focus_yes = 2130837553;
    public static final int checkbox_checked_no_focus_no = 2130837554;
    public static final int checkbox_checked_no_focus_yes = 2130837555;
    public static final int checkbox_checked_yes_focus_no = 2130837556;
    public static final int checkbox_checked_yes_focus_yes = 2130837557;
    public static final int checkbox_off_background = 2130837558;
    public static final int checkbox_off_background_focus_yellow = 2130837559;
    public static final int checkbox_on_background = 2130837560;
    public static final int checkbox_on_background_focus_yellow = 2130837561;
    public static final int clear_all_128_128 = 2130837562;
    public static final int clear_all_16_16 = 2130837563;
    public static final int clear_all_24_24 = 2130837564;
    public static final int clear_all_32_32 = 2130837565;
    public static final int clear_all_48_48 = 2130837566;
    public static final int clear_all_64_64 = 2130837567;
    public static final int clear_all_96_96 = 2130837568;
    public static final int close_48_48 = 2130837569;
    public static final int copy_64_64 = 2130837570;
    public static final int corner_rectangle = 2130837571;
    public static final int cover_256_256 = 2130837572;
    /**
     * delete_128_128 and delete_256_256 are blank finals even though cover_256_256 above and
     * dot_32_32 below are inline constants; the static block gives them 2130837573 and 2130837574,
     * which fill the run between 2130837572 and 2130837575.
     */
    public static final int delete_128_128;
    public static final int delete_256_256;
    public static final int dot_32_32 = 2130837575;
    public static final int down2_32_32 = 2130837576;
    public static final int down_arrow = 2130837577;
    public static final int drag_96_128 = 2130837578;
    public static final int drag_finger_touch = 2130837579;
    public static final int edit_text_holo_light = 2130837580;
    public static final int empty_server_list_background = 2130837581;
    public static final int error_16_16 = 2130837582;
    public static final int error_256_256 = 2130837583;
    public static final int error_72_72 = 2130837584;
    public static final int explorer_divider = 2130837585;
    /**
     * The file_ family shows the text sorting again: file_128_128 is 2130837586 and file_16_16 is
     * 2130837587, and file_256_256 (2130837589) falls between file_24_24 and file_32_32 because,
     * compared as text, 256 sorts after 24 and before 32.
     */
    public static final int file_128_128 = 2130837586;
    public static final int file_16_16 = 2130837587;
    public static final int file_24_24 = 2130837588;
    public static final int file_256_256 = 2130837589;
    public static final int file_32_32 = 2130837590;
    public static final int file_48_48 = 2130837591;
    public static final int file_64_64 = 2130837592;
    public static final int file_96_96 = 2130837593;
    public static final int folder_128_128 = 2130837594;
    public static final int folder_16_16 = 2130837595;
    public static final int folder_24_24 = 2130837596;
    public static final int folder_256_256 = 2130837597;
    public static final int folder_32_32 = 2130837598;
    public static final int folder_48_48 = 2130837599;
    public static final int folder_64_64 = 2130837600;
    public static final int folder_96_96 = 2130837601;
    public static final int general_64_64;
    public static final int general_item_background = 2130837603;
    public static final int gif_tut_container_background = 2130837604;
    public static final int half_transparent_button = 2130837605;
    public static final int half_transparent_button_disabled_focused_holo_dark = 2130837606;
    public static final int half_transparent_button_disabled_holo_dark = 2130837607;
    public static final int half_transparent_button_focused_holo_dark = 2130837608;
    public static final int half_transparent_button_normal_holo_dark = 2130837609;
    public static final int half_transparent_button_pressed_holo_dark = 2130837610;
    public static final int hand_95_128 = 2130837611;
    public static final int handle_dots = 2130837612;
    public static final int handle_dots2 = 2130837613;
    public static final int header_more_button_background;
    public static final int help_128_128 = 2130837615;
    public static final int help_128_128_pressed = 2130837616;
    public static final int help_button = 2130837617;
    public static final int home_128_128 = 2130837618;
    public static final int home_16_16 = 2130837619;
    public static final int home_24_24 = 2130837620;
    public static final int home_32_32 = 2130837621;
    public static final int home_48_48 = 2130837622;
    public static final int home_64_64 = 2130837623;
    public static final int home_96_96 = 2130837624;
    public static final int ic_arrow_down_36_25 = 2130837625;
    public static final int ic_bc_audio_player_launcher = 2130837626;
    public static final int ic_bcgallery_launcher = 2130837627;
    /**
     * All four ic_context_ fields are blank finals, so code that compares a drawable id against
     * them has to use if/else or a lookup, because a switch case label needs a compile-time
     * constant.
     */
    public static final int ic_context_details;
    public static final int ic_context_icons;
    public static final int ic_context_list;
    public static final int ic_context_tiles;
    public static final int ic_header_root = 2130837632;
    public static final int ic_homescreen_audioplaylist = 2130837633;
    public static final int ic_menu_account_list;
    public static final int ic_menu_add;
    public static final int ic_menu_add2;
    public static final int ic_menu_add_file;
    public static final int ic_menu_add_folder;
    public static final int ic_menu_archive = 2130837639;
    public static final int ic_menu_beta_test;
    public static final int ic_menu_bigger = 2130837641;
    public static final int ic_menu_bluetooth;
    public static final int ic_menu_bug;
    public static final int ic_menu_clear_playlist = 2130837644;
    public static final int ic_menu_clone;
    public static final int ic_menu_close = 2130837646;
    public static final int ic_menu_close2;
    public static final int ic_menu_close_clear_cancel;
    public static final int ic_menu_console;
    public static final int ic_menu_copy1;
    /**
     * ic_menu_delete (blank final, 2130837651) and ic_menu_delete_hover (inline, 2130837652) are
     * adjacent in value but differ in kind: only the hover field is copied into callers and can be
     * used as a case label.
     */
    public static final int ic_menu_delete;
    public static final int ic_menu_delete_hover = 2130837652;
    public static final int ic_menu_download1;
    public static final int ic_menu_edit;
    public static final int ic_menu_export;
    public static final int ic_menu_file = 2130837656;
    public static final int ic_menu_folder = 2130837657;
    public static final int ic_menu_goto = 2130837658;
    public static final int ic_menu_import;
    public static final int ic_menu_info;
    public static final int ic_menu_info_details;
    public static final int ic_menu_invert = 2130837662;
    public static final int ic_menu_library;
    public static final int ic_menu_manage;
    public static final int ic_menu_mark = 2130837665;
    public static final int ic_menu_moreoverflow = 2130837666;
    public static final int ic_menu_moreoverflow_normal_holo_dark = 2130837667;
    public static final int ic_menu_move;
    public static final int ic_menu_move2 = 2130837669;
    public static final int ic_menu_open_with;
    public static final int ic_menu_pc;
    public static final int ic_menu_pc2 = 2130837672;
    public static final int ic_menu_phone = 2130837673;
    public static final int ic_menu_playlist = 2130837674;
    public static final int ic_menu_preferences;
    public static final int ic_menu_purchase = 2130837676;
    public static final int ic_menu_refresh = 2130837677;
    public static final int ic_menu_rename;
    public static final int ic_menu_reset_settings;
    public static final int ic_menu_save = 2130837680;
    public static final int ic_menu_search = 2130837681;
    public static final int ic_menu_select_all = 2130837682;
    public static final int ic_menu_send;
    public static final int ic_menu_share;
    public static final int ic_menu_shortcut;
    public static final int ic_menu_show_help;
    public static final int ic_menu_smaller = 2130837687;
    public static final int ic_menu_sort_by_size;
    public static final int ic_menu_start_conversation;
    public static final int ic_menu_style;
    public static final int ic_menu_upload = 2130837691;
    public static final int ic_menu_upload1;
    public static final int ic_menu_view;
    public static final int ic_rotate_left = 2130837694;
    public static final int ic_rotate_right = 2130837695;
    public static final int ic_stat_notify_bc_audioplayer = 2130837696;
    public static final int icon = 2130837697;
    public static final int ignored1_16_16;
    public static final int indicator_autocrop = 2130837699;
    public static final int info_16_16 = 2130837700;
    public static final int install_package_128_128 = 2130837701;
    public static final int install_package_256_256 = 2130837702;
    public static final int install_package_32_32 = 2130837703;
    public static final int install_package_48_48 = 2130837704;
    public static final int install_package_64_64 = 2130837705;
    public static final int install_package_96_96 = 2130837706;
    public static final int invert_all_128_128 = 2130837707;
    public static final int invert_all_16_16 = 2130837708;
    public static final int invert_all_24_24 = 2130837709;
    public static final int invert_all_32_32 = 2130837710;
    public static final int invert_all_48_48 = 2130837711;
    public static final int invert_all_64_64 = 2130837712;
    public static final int invert_all_96_96 = 2130837713;
    public static final int launcher_icon = 2130837714;
    public static final int list_item_checked_background = 2130837715;
    public static final int lock_128_128 = 2130837716;
    public static final int lock_16_16 = 2130837717;
    public static final int lock_24_24 = 2130837718;
    public static final int lock_256_256 = 2130837719;
    public static final int lock_32_32 = 2130837720;
    public static final int lock_48_48 = 2130837721;
    public static final int lock_64_64 = 2130837722;
    public static final int lock_96_96 = 2130837723;
    public static final int lollipop_enable_sd_instructions = 2130837724;
    public static final int lollipop_sd_instructions;
    public static final int lollipop_usb_instructions;
    public static final int long_press_drag_128_128 = 2130837727;
    public static final int mark_all_128_128 = 2130837728;
    public static final int mark_all_16_16 = 2130837729;
    public static final int mark_all_24_24 = 2130837730;
    public static final int mark_all_32_32 = 2130837731;
    public static final int mark_all_48_48 = 2130837732;
    public static final int mark_all_64_64 = 2130837733;
    public static final int mark_all_96_96 = 2130837734;
    public static final int md5error2_16_16;
    public static final int md5error_16_16 = 2130837736;
    /**
     * This value, 2130837907, belongs with the three values above wpcfe_64_64, not between
     * md5error_16_16 (2130837736) and menubar_item_background (2130837737), whose values are
     * consecutive.
     */
    public static final int menu_item_pressed_background_color_drawable = 2130837907;
    public static final int menubar_item_background = 2130837737;
    public static final int multi_128_128 = 2130837738;
    public static final int multi_16_16 = 2130837739;
    public static final int multi_24_24 = 2130837740;
    public static final int multi_256_256 = 2130837741;
    public static final int multi_32_32 = 2130837742;
    public static final int multi_48_48 = 2130837743;
    public static final int multi_64_64 = 2130837744;
    public static final int multi_96_96 = 2130837745;
    public static final int multi_select_128_128 = 2130837746;
    public static final int multi_select_16_16 = 2130837747;
    public static final int multi_select_24_24 = 2130837748;
    public static final int multi_select_32_32 = 2130837749;
    public static final int multi_select_48_48 = 2130837750;
    public static final int multi_select_64_64 = 2130837751;
    public static final int multi_select_96_96 = 2130837752;
    public static final int not_copy;
    public static final int not_found_128_128 = 2130837754;
    public static final int not_found_16_16 = 2130837755;
    public static final int not_found_24_24 = 2130837756;
    public static final int not_found_32_32 = 2130837757;
    public static final int not_found_48_48 = 2130837758;
    public static final int not_found_64_64 = 2130837759;
    public static final int not_found_96_96 = 2130837760;
    public static final int panel_background = 2130837761;
    public static final int panel_solid_white_background = 2130837762;
    public static final int paste_64_64 = 2130837763;
    public static final int pause_64_96 = 2130837764;
    public static final int phone_explorer_64_64;
    public static final int phone_explorer_logo_128_128;
    public static final int phone_internal_128_128 = 2130837767;
    public static final int phone_internal_16_16 = 2130837768;
    public static final int phone_internal_24_24 = 2130837769;
    public static final int phone_internal_256_256 = 2130837770;
    public static final int phone_internal_32_32 = 2130837771;
    public static final int phone_internal_48_48 = 2130837772;
    public static final int phone_internal_64_64 = 2130837773;
    public static final int phone_internal_96_96 = 2130837774;
    public static final int play_80_96 = 2130837775;
    public static final int play_aud_128_128 = 2130837776;
    public static final int play_aud_256_256 = 2130837777;
    public static final int play_aud_32_32 = 2130837778;
    public static final int play_aud_48_48 = 2130837779;
    public static final int play_aud_64_64 = 2130837780;
    public static final int play_aud_96_96 = 2130837781;
    public static final int play_vid_128_128 = 2130837782;
    public static final int play_vid_256_256 = 2130837783;
    public static final int play_vid_32_32 = 2130837784;
    public static final int play_vid_48_48 = 2130837785;
    public static final int play_vid_64_64 = 2130837786;
    public static final int play_vid_96_96 = 2130837787;
    public static final int playlist_load_listselector = 2130837788;
    public static final int point_arrow_164_153;
    public static final int point_arrow_36_128 = 2130837790;
    public static final int previous_64_53 = 2130837791;
    /**
     * prog2_step1 to prog2_step4 (2130837792 to 2130837795) come before the prog_step_ fields
     * because 2 sorts before the underscore.
     */
    public static final int prog2_step1 = 2130837792;
    public static final int prog2_step2 = 2130837793;
    public static final int prog2_step3 = 2130837794;
    public static final int prog2_step4 = 2130837795;
    /**
     * prog_step_100 to prog_step_123 are 24 fields whose values rise by one from 2130837796 to
     * 2130837819, so each equals prog_step_100 plus its suffix minus 100; for example,
     * prog_step_110 is 2130837796 + 10 = 2130837806.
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
    public static final int progress_hud_bg = 2130837820;
    public static final int pullable_rope = 2130837821;
    public static final int red_bar = 2130837822;
    public static final int red_prog = 2130837823;
    public static final int refresh_128_128 = 2130837824;
    public static final int refresh_16_16 = 2130837825;
    public static final int refresh_24_24 = 2130837826;
    public static final int refresh_32_32 = 2130837827;
    public static final int refresh_48_48 = 2130837828;
    public static final int refresh_64_64 = 2130837829;
    public static final int refresh_96_96 = 2130837830;
    public static final int repeat_40_53 = 2130837831;
    public static final int repeat_64_85 = 2130837832;
    public static final int repeat_playlist_64_85 = 2130837833;
    public static final int sd_card_128_128 = 2130837834;
    public static final int sd_card_16_16 = 2130837835;
    public static final int sd_card_24_24 = 2130837836;
    public static final int sd_card_256_256 = 2130837837;
    public static final int sd_card_32_32 = 2130837838;
    public static final int sd_card_48_48 = 2130837839;
    public static final int sd_card_64_64 = 2130837840;
    public static final int sd_card_96_96 = 2130837841;
    public static final int seekbar_progress = 2130837842;
    public static final int server_48_48;
    public static final int share_via_barcode = 2130837844;
    public static final int shopper_icon = 2130837845;
    public static final int shortcut_128_128 = 2130837846;
    public static final int shortcut_16_16 = 2130837847;
    public static final int shortcut_24_24 = 2130837848;
    public static final int shortcut_256_256 = 2130837849;
    public static final int shortcut_32_32 = 2130837850;
    public static final int shortcut_48_48 = 2130837851;
    public static final int shortcut_64_64 = 2130837852;
    public static final int shortcut_96_96 = 2130837853;
    public static final int shuffle_62_53 = 2130837854;
    public static final int shuffle_64_55 = 2130837855;
    public static final int slide_left_right_256_68 = 2130837856;
    /**
     * stat_sys_download (blank final, 2130837857) comes just before its six anim fields,
     * stat_sys_download_anim0 to anim5 at 2130837858 to 2130837863; stat_sys_upload below repeats
     * this layout, starting from 2130837865.
     */
    public static final int stat_sys_download;
    public static final int stat_sys_download_anim0 = 2130837858;
    public static final int stat_sys_download_anim1 = 2130837859;
    public static final int stat_sys_download_anim2 = 2130837860;
    public static final int stat_sys_download_anim3 = 2130837861;
    public static final int stat_sys_download_anim4 = 2130837862;
    public static final int stat_sys_download_anim5 = 2130837863;
    public static final int stat_sys_download_done_static = 2130837864;
    public static final int stat_sys_upload;
    public static final int stat_sys_upload_anim0 = 2130837866;
    public static final int stat_sys_upload_anim1 = 2130837867;
    public static final int stat_sys_upload_anim2 = 2130837868;
    public static final int stat_sys_upload_anim3 = 2130837869;
    public static final int stat_sys_upload_anim4 = 2130837870;
    public static final int stat_sys_upload_anim5 = 2130837871;
    public static final int stop_image = 2130837872;
    public static final int stop_vertical_64_128 = 2130837873;
    public static final int style_apply_background = 2130837874;
    public static final int style_color_button_background = 2130837875;
    public static final int success1_16_16;
    public static final int swipe_left_128_128 = 2130837877;
    public static final int textfield_activated_holo_light = 2130837878;
    public static final int textfield_default_holo_light = 2130837879;
    public static final int textfield_disabled_focused_holo_light = 2130837880;
    public static final int textfield_disabled_holo_light = 2130837881;
    public static final int textfield_focused_holo_light = 2130837882;
    public static final int toggle_button = 2130837883;
    public static final int toggle_button_background = 2130837884;
    public static final int toggle_button_pressed = 2130837885;
    public static final int touch_128_128 = 2130837886;
    /**
     * tranparent_black holds 2130837908, the highest value in the class, and does not follow the
     * run around it: touch_128_128 above is 2130837886 and up2_32_32 below is 2130837887.
     */
    public static final int tranparent_black = 2130837908;
    public static final int up2_32_32 = 2130837887;
    public static final int up_128_128 = 2130837888;
    public static final int up_16_16 = 2130837889;
    public static final int up_24_24 = 2130837890;
    public static final int up_32_32 = 2130837891;
    public static final int up_48_48 = 2130837892;
    public static final int up_64_64 = 2130837893;
    public static final int up_96_96 = 2130837894;
    public static final int update_server = 2130837895;
    public static final int usb_128_128 = 2130837896;
    public static final int usb_16_16 = 2130837897;
    public static final int usb_24_24 = 2130837898;
    public static final int usb_256_256 = 2130837899;
    public static final int usb_32_32 = 2130837900;
    public static final int usb_48_48 = 2130837901;
    public static final int usb_64_64 = 2130837902;
    public static final int usb_96_96 = 2130837903;
    public static final int wifi_pc_explorer_logo_128_128;
    /**
     * Last declared field; apart from the three fields noted above, no field has a higher value
     * than this one, which the static block sets to 2130837905.
     */
    public static final int wpcfe_64_64;

    static {
        // The static block runs once, when the class is initialized, for example on the first read
        // of any blank final above (reading an inline constant does not trigger it), and its
        // assignments run in this order. Adding a blank final above without a line here, or
        // assigning one twice, is a compile error.
        add_in_current_page = 2130837505;
        add_in_new_page = 2130837506;
        delete_128_128 = 2130837573;
        delete_256_256 = 2130837574;
        general_64_64 = 2130837602;
        header_more_button_background = 2130837614;
        ic_context_details = 2130837628;
        ic_context_icons = 2130837629;
        ic_context_list = 2130837630;
        ic_context_tiles = 2130837631;
        ic_menu_account_list = 2130837634;
        ic_menu_add = 2130837635;
        ic_menu_add2 = 2130837636;
        ic_menu_add_file = 2130837637;
        ic_menu_add_folder = 2130837638;
        ic_menu_beta_test = 2130837640;
        ic_menu_bluetooth = 2130837642;
        ic_menu_bug = 2130837643;
        ic_menu_clone = 2130837645;
        ic_menu_close2 = 2130837647;
        ic_menu_close_clear_cancel = 2130837648;
        ic_menu_console = 2130837649;
        ic_menu_copy1 = 2130837650;
        ic_menu_delete = 2130837651;
        ic_menu_download1 = 2130837653;
        ic_menu_edit = 2130837654;
        ic_menu_export = 2130837655;
        ic_menu_import = 2130837659;
        ic_menu_info = 2130837660;
        ic_menu_info_details = 2130837661;
        ic_menu_library = 2130837663;
        ic_menu_manage = 2130837664;
        ic_menu_move = 2130837668;
        ic_menu_open_with = 2130837670;
        ic_menu_pc = 2130837671;
        ic_menu_preferences = 2130837675;
        ic_menu_rename = 2130837678;
        ic_menu_reset_settings = 2130837679;
        ic_menu_send = 2130837683;
        ic_menu_share = 2130837684;
        ic_menu_shortcut = 2130837685;
        ic_menu_show_help = 2130837686;
        ic_menu_sort_by_size = 2130837688;
        ic_menu_start_conversation = 2130837689;
        ic_menu_style = 2130837690;
        ic_menu_upload1 = 2130837692;
        ic_menu_view = 2130837693;
        ignored1_16_16 = 2130837698;
        lollipop_sd_instructions = 2130837725;
        lollipop_usb_instructions = 2130837726;
        md5error2_16_16 = 2130837735;
        not_copy = 2130837753;
        phone_explorer_64_64 = 2130837765;
        phone_explorer_logo_128_128 = 2130837766;
        point_arrow_164_153 = 2130837789;
        server_48_48 = 2130837843;
        stat_sys_download = 2130837857;
        stat_sys_upload = 2130837865;
        success1_16_16 = 2130837876;
        // wifi_pc_explorer_logo_128_128 and wpcfe_64_64 take 2130837904 and 2130837905, the last
        // two values in name order.
        wifi_pc_explorer_logo_128_128 = 2130837904;
        wpcfe_64_64 = 2130837905;
    }
}
