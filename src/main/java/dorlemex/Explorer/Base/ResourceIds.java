/*
 * Holds 166 int identifiers that together cover every value from 2131427328 to 2131427493 exactly
 * once. Most fields are chained, each one more than the field above it. So a value is the literal
 * that starts its run plus its distance down the chain. Five runs start from literals. Blank
 * finals assigned in the static block fill the gaps between runs when the class initializes.
 */
package dorlemex.Explorer.Base;

public final class ResourceIds {
    /**
     * Starts the longest run. Each of the next 129 fields adds one, ending at no_storage_card =
     * 2131427328 + 129 = 2131427457. Adding, removing or moving a field inside a chain shifts
     * every later value in that chain by one. That can collide with the next literal or with a
     * static-block value.
     */
    public static final int app_name_cap = 2131427328;
    /**
     * Every chained field is a compile-time constant, so javac copies its value into the classes
     * that read it. Those classes see a change here only after they are recompiled.
     */
    public static final int app_picker_name = app_name_cap + 1;
    public static final int bookmark_picker_name = app_picker_name + 1;
    public static final int button_add_calendar = bookmark_picker_name + 1;
    public static final int button_add_contact = button_add_calendar + 1;
    public static final int button_back = button_add_contact + 1;
    public static final int button_book_search = button_back + 1;
    /**
     * Resolves to 2131427335, seven past app_name_cap.
     */
    public static final int button_cancel = button_book_search + 1;
    public static final int button_custom_product_search = button_cancel + 1;
    public static final int button_dial = button_custom_product_search + 1;
    public static final int button_done = button_dial + 1;
    public static final int button_email = button_done + 1;
    public static final int button_get_directions = button_email + 1;
    /**
     * Resolves to 2131427341, base plus 13.
     */
    public static final int button_google_shopper = button_get_directions + 1;
    public static final int button_mms = button_google_shopper + 1;
    public static final int button_ok = button_mms + 1;
    public static final int button_open_browser = button_ok + 1;
    public static final int button_product_search = button_open_browser + 1;
    public static final int button_search_book_contents = button_product_search + 1;
    public static final int button_share_app = button_search_book_contents + 1;
    public static final int button_share_bookmark = button_share_app + 1;
    /**
     * Resolves to 2131427349, base plus 21.
     */
    public static final int button_share_by_email = button_share_bookmark + 1;
    public static final int button_share_by_sms = button_share_by_email + 1;
    public static final int button_share_clipboard = button_share_by_sms + 1;
    public static final int button_share_contact = button_share_clipboard + 1;
    public static final int button_show_map = button_share_contact + 1;
    public static final int button_sms = button_show_map + 1;
    public static final int button_web_search = button_sms + 1;
    public static final int button_wifi = button_web_search + 1;
    /**
     * Resolves to 2131427357, base plus 29, directly after button_wifi at 2131427356.
     */
    public static final int contents_contact = button_wifi + 1;
    public static final int contents_email = contents_contact + 1;
    public static final int contents_location = contents_email + 1;
    public static final int contents_phone = contents_location + 1;
    public static final int contents_sms = contents_phone + 1;
    public static final int contents_text = contents_sms + 1;
    /**
     * Resolves to 2131427363, base plus 35.
     */
    public static final int history_clear_text = contents_text + 1;
    public static final int history_clear_one_history_text = history_clear_text + 1;
    public static final int history_email_title = history_clear_one_history_text + 1;
    /**
     * Resolves to 2131427366, base plus 38.
     */
    public static final int history_empty = history_email_title + 1;
    public static final int history_empty_detail = history_empty + 1;
    public static final int history_send = history_empty_detail + 1;
    public static final int history_title = history_send + 1;
    /**
     * Resolves to 2131427370, base plus 42.
     */
    public static final int menu_encode_mecard = history_title + 1;
    public static final int menu_encode_vcard = menu_encode_mecard + 1;
    public static final int menu_help = menu_encode_vcard + 1;
    /**
     * Resolves to 2131427373, base plus 45.
     */
    public static final int menu_history = menu_help + 1;
    public static final int menu_settings = menu_history + 1;
    public static final int menu_share = menu_settings + 1;
    /**
     * Resolves to 2131427376, base plus 48. The msg_ fields run through msg_unmount_usb at
     * 2131427403.
     */
    public static final int msg_bulk_mode_scanned = menu_share + 1;
    public static final int msg_camera_framework_bug = msg_bulk_mode_scanned + 1;
    public static final int msg_default_format = msg_camera_framework_bug + 1;
    public static final int msg_default_meta = msg_default_format + 1;
    public static final int msg_default_mms_subject = msg_default_meta + 1;
    public static final int msg_default_status = msg_default_mms_subject + 1;
    public static final int msg_default_time = msg_default_status + 1;
    public static final int msg_default_type = msg_default_time + 1;
    /**
     * Resolves to 2131427384, base plus 56.
     */
    public static final int msg_encode_contents_failed = msg_default_type + 1;
    public static final int msg_google_books = msg_encode_contents_failed + 1;
    public static final int msg_google_product = msg_google_books + 1;
    public static final int msg_google_shopper_missing = msg_google_product + 1;
    public static final int msg_install_google_shopper = msg_google_shopper_missing + 1;
    public static final int msg_intent_failed = msg_install_google_shopper + 1;
    public static final int msg_redirect = msg_intent_failed + 1;
    /**
     * Resolves to 2131427391, base plus 63. The msg_sbc_ fields end at msg_sbc_unknown_page,
     * 2131427398.
     */
    public static final int msg_sbc_book_not_searchable = msg_redirect + 1;
    public static final int msg_sbc_failed = msg_sbc_book_not_searchable + 1;
    public static final int msg_sbc_no_page_returned = msg_sbc_failed + 1;
    public static final int msg_sbc_page = msg_sbc_no_page_returned + 1;
    public static final int msg_sbc_results = msg_sbc_page + 1;
    public static final int msg_sbc_searching_book = msg_sbc_results + 1;
    public static final int msg_sbc_snippet_unavailable = msg_sbc_searching_book + 1;
    public static final int msg_sbc_unknown_page = msg_sbc_snippet_unavailable + 1;
    /**
     * Resolves to 2131427399, base plus 71.
     */
    public static final int msg_share_explanation = msg_sbc_unknown_page + 1;
    public static final int msg_share_subject_line = msg_share_explanation + 1;
    public static final int msg_share_text = msg_share_subject_line + 1;
    public static final int msg_sure = msg_share_text + 1;
    public static final int msg_unmount_usb = msg_sure + 1;
    /**
     * Resolves to 2131427404, base plus 76. The preferences_ fields end at
     * preferences_vibrate_title, 2131427437.
     */
    public static final int preferences_actions_title = msg_unmount_usb + 1;
    public static final int preferences_auto_focus_title = preferences_actions_title + 1;
    public static final int preferences_bulk_mode_summary = preferences_auto_focus_title + 1;
    public static final int preferences_bulk_mode_title = preferences_bulk_mode_summary + 1;
    public static final int preferences_copy_to_clipboard_title = preferences_bulk_mode_title + 1;
    public static final int preferences_custom_product_search_summary = preferences_copy_to_clipboard_title + 1;
    public static final int preferences_custom_product_search_title = preferences_custom_product_search_summary + 1;
    /**
     * Resolves to 2131427411, base plus 83.
     */
    public static final int preferences_decode_1D_title = preferences_custom_product_search_title + 1;
    public static final int preferences_decode_Data_Matrix_title = preferences_decode_1D_title + 1;
    public static final int preferences_decode_QR_title = preferences_decode_Data_Matrix_title + 1;
    public static final int preferences_device_bug_workarounds_title = preferences_decode_QR_title + 1;
    public static final int preferences_disable_continuous_focus_summary = preferences_device_bug_workarounds_title + 1;
    public static final int preferences_disable_continuous_focus_title = preferences_disable_continuous_focus_summary + 1;
    public static final int preferences_disable_exposure_title = preferences_disable_continuous_focus_title + 1;
    /**
     * Resolves to 2131427418. The front light fields run through preferences_front_light_on at
     * 2131427422.
     */
    public static final int preferences_front_light_summary = preferences_disable_exposure_title + 1;
    public static final int preferences_front_light_title = preferences_front_light_summary + 1;
    public static final int preferences_front_light_auto = preferences_front_light_title + 1;
    public static final int preferences_front_light_off = preferences_front_light_auto + 1;
    public static final int preferences_front_light_on = preferences_front_light_off + 1;
    public static final int preferences_general_title = preferences_front_light_on + 1;
    public static final int preferences_invert_scan_title = preferences_general_title + 1;
    public static final int preferences_invert_scan_summary = preferences_invert_scan_title + 1;
    /**
     * Resolves to 2131427426, base plus 98.
     */
    public static final int preferences_name = preferences_invert_scan_summary + 1;
    public static final int preferences_play_beep_title = preferences_name + 1;
    public static final int preferences_remember_duplicates_summary = preferences_play_beep_title + 1;
    public static final int preferences_remember_duplicates_title = preferences_remember_duplicates_summary + 1;
    public static final int preferences_result_title = preferences_remember_duplicates_title + 1;
    public static final int preferences_scanning_title = preferences_result_title + 1;
    public static final int preferences_search_country = preferences_scanning_title + 1;
    /**
     * Resolves to 2131427433. Here the title comes before its summary, so
     * preferences_try_bsplus_summary is 2131427434.
     */
    public static final int preferences_try_bsplus = preferences_search_country + 1;
    public static final int preferences_try_bsplus_summary = preferences_try_bsplus + 1;
    public static final int preferences_supplemental_summary = preferences_try_bsplus_summary + 1;
    public static final int preferences_supplemental_title = preferences_supplemental_summary + 1;
    public static final int preferences_vibrate_title = preferences_supplemental_title + 1;
    /**
     * Resolves to 2131427438, base plus 110. The result_ fields end at result_wifi, 2131427448.
     */
    public static final int result_address_book = preferences_vibrate_title + 1;
    public static final int result_calendar = result_address_book + 1;
    public static final int result_email_address = result_calendar + 1;
    public static final int result_geo = result_email_address + 1;
    public static final int result_isbn = result_geo + 1;
    public static final int result_product = result_isbn + 1;
    public static final int result_sms = result_product + 1;
    public static final int result_tel = result_sms + 1;
    public static final int result_text = result_tel + 1;
    public static final int result_uri = result_text + 1;
    public static final int result_wifi = result_uri + 1;
    /**
     * Resolves to 2131427449, base plus 121.
     */
    public static final int sbc_name = result_wifi + 1;
    public static final int wifi_changing_network = sbc_name + 1;
    public static final int wifi_ssid_label = wifi_changing_network + 1;
    public static final int wifi_type_label = wifi_ssid_label + 1;
    /**
     * Resolves to 2131427453, base plus 125.
     */
    public static final int cancel = wifi_type_label + 1;
    public static final int save = cancel + 1;
    public static final int saving_image = save + 1;
    public static final int preparing_card = saving_image + 1;
    /**
     * Resolves to 2131427457, the end of the chain that started at app_name_cap.
     */
    public static final int no_storage_card = preparing_card + 1;
    /**
     * Set in the static block to 2131427458, one past no_storage_card. Because it is assigned
     * there, it is not a compile-time constant. It can't be a switch case label, and reading it
     * makes the class initialize.
     */
    public static final int not_enough_space;
    /**
     * The literal 2131427459 starts a two-field run ending at bc_gallery_activity_name =
     * 2131427460. The seven _dv fields take 2131427461 to 2131427467, between this run and the
     * next.
     */
    public static final int bc_audioplayer_activity_name = 2131427459;
    public static final int bc_gallery_activity_name = bc_audioplayer_activity_name + 1;
    /**
     * The literal 2131427468 starts a pair ending at bc_pc_explorer_io_select_name = 2131427469,
     * just after ChecksumTypeOnDownload_dv.
     */
    public static final int bc_phone_explorer_io_select_name = 2131427468;
    public static final int bc_pc_explorer_io_select_name = bc_phone_explorer_io_select_name + 1;
    /**
     * this_folder_is_empty and bc_wifi_app_name get 2131427470 and 2131427471 in the static block,
     * filling the gap before connect_dialog_user_name.
     */
    public static final int this_folder_is_empty;
    public static final int bc_wifi_app_name;
    /**
     * The literal 2131427472 starts a ten-field run. connect_dialog_password is 2131427473, and
     * connect_dialog_setup_wizard, the last, is 2131427481.
     */
    public static final int connect_dialog_user_name = 2131427472;
    public static final int connect_dialog_password = connect_dialog_user_name + 1;
    public static final int connect_dialog_remember_password = connect_dialog_password + 1;
    public static final int connect_dialog_settings = connect_dialog_remember_password + 1;
    public static final int connect_dialog_close = connect_dialog_settings + 1;
    public static final int connect_dialog_connect = connect_dialog_close + 1;
    public static final int connect_dialog_download_server_application = connect_dialog_connect + 1;
    /**
     * setup_next_btn and setup_back_btn sit inside the connect_dialog_ chain, at 2131427479 and
     * 2131427480.
     */
    public static final int setup_next_btn = connect_dialog_download_server_application + 1;
    public static final int setup_back_btn = setup_next_btn + 1;
    public static final int connect_dialog_setup_wizard = setup_back_btn + 1;
    /**
     * These four static-block fields take 2131427482 to 2131427485, between
     * connect_dialog_setup_wizard and the next literal.
     */
    public static final int wifi_pref_header_general;
    public static final int wifi_pref_header_wifi_explorer;
    public static final int wifi_pref_header_phone_explorer;
    public static final int unable_to_read_directory;
    /**
     * The literal 2131427486 starts a seven-field run ending at wifi_explorer_server_add_manually
     * = 2131427492.
     */
    public static final int wifi_explorer_server_computer_list_is_empty = 2131427486;
    public static final int wifi_explorer_server_to_get_help_on_adding_a_computer = wifi_explorer_server_computer_list_is_empty + 1;
    public static final int wifi_explorer_server_follow_these_simple_steps = wifi_explorer_server_to_get_help_on_adding_a_computer + 1;
    public static final int wifi_explorer_server_or = wifi_explorer_server_follow_these_simple_steps + 1;
    public static final int wifi_explorer_server_watch_this_video = wifi_explorer_server_or + 1;
    public static final int wifi_explorer_server_scan_qr_code = wifi_explorer_server_watch_this_video + 1;
    public static final int wifi_explorer_server_add_manually = wifi_explorer_server_scan_qr_code + 1;
    /**
     * Set to 2131427493 in the static block, the highest value in the class.
     */
    public static final int is_wl_server_showing_ip_address_as_ip_and_port_as_port;
    /**
     * The seven _dv fields get 2131427461 to 2131427467 in the static block, in the order declared
     * here.
     */
    public static final int PhoneExplorerUSBStorage_dv;
    public static final int PhoneExplorerRealExternalStorage_dv;
    public static final int BackButtonAction_dv;
    public static final int PhoneToPhoneAction_dv;
    public static final int LastModifiedDateFormat_dv;
    public static final int ChecksumTypeOnUpload_dv;
    public static final int ChecksumTypeOnDownload_dv;

	static{
		// Runs once when the class initializes. Each blank final above must be assigned exactly
		// once here, or compilation fails. Statement order does not matter, since none of these
		// values is derived from another. For example, 2131427458 fills the slot between
		// no_storage_card (2131427457) and bc_audioplayer_activity_name (2131427459).
		not_enough_space = 2131427458;
		this_folder_is_empty = 2131427470;
		bc_wifi_app_name = 2131427471;
		wifi_pref_header_general = 2131427482;
		wifi_pref_header_wifi_explorer = 2131427483;
		wifi_pref_header_phone_explorer = 2131427484;
		unable_to_read_directory = 2131427485;
		is_wl_server_showing_ip_address_as_ip_and_port_as_port = 2131427493;
		// Continues right after bc_gallery_activity_name (2131427460). ChecksumTypeOnDownload_dv
		// at 2131427467 is followed by the literal 2131427468.
		PhoneExplorerUSBStorage_dv = 2131427461;
		PhoneExplorerRealExternalStorage_dv = 2131427462;
		BackButtonAction_dv = 2131427463;
		PhoneToPhoneAction_dv = 2131427464;
		LastModifiedDateFormat_dv = 2131427465;
		ChecksumTypeOnUpload_dv = 2131427466;
		ChecksumTypeOnDownload_dv = 2131427467;
	}

}
