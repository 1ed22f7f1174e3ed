/*
 * Copies view and tag ids from R.id, which lives in this same package, into constants with
 * matching names, so other code can look up widgets through this class. Fields are grouped by a
 * shared name prefix, such as bugReportDialog_, alert_ or manageAppData_.
 */
package dorlemex.resources;

public final class ViewIds {
	public static final int image = R.id.image;
	public static final int message_textView = R.id.message_textView;
	public static final int root_layout = R.id.root_layout;
	public static final int scrollView1 = R.id.scrollView1;
	public static final int textView1 = R.id.textView1;
	public static final int rotateLeft = R.id.rotateLeft;
	public static final int save = R.id.save;
	public static final int relativeLayout1 = R.id.relativeLayout1;
	public static final int cropImage_Portrait_tv = R.id.cropImage_Portrait_tv;
	public static final int cropImage_Landscape_tv = R.id.cropImage_Landscape_tv;
	public static final int layout_root = R.id.layout_root;
	public static final int bugReportDialog_errorType_tr = R.id.bugReportDialog_errorType_tr;
	public static final int bugReportDialog_errorType_tv = R.id.bugReportDialog_errorType_tv;
	public static final int bugReportDialog_errorMessage_tr = R.id.bugReportDialog_errorMessage_tr;
	public static final int bugReportDialog_errorMessage_tv = R.id.bugReportDialog_errorMessage_tv;
	public static final int bugReportDialog_AndroidVersion_tv = R.id.bugReportDialog_AndroidVersion_tv;
	public static final int bugReportDialog_ApplicationVersion_tv = R.id.bugReportDialog_ApplicationVersion_tv;
	public static final int bugReportDialog_PhoneModel_tv = R.id.bugReportDialog_PhoneModel_tv;
	public static final int bugReportDialog_IsPhoneRooted_tv = R.id.bugReportDialog_IsPhoneRooted_tv;
	public static final int bugReportDialog_senderEmail_et = R.id.bugReportDialog_senderEmail_et;
	public static final int bugReportDialog_moreInfo_et = R.id.bugReportDialog_moreInfo_et;
	public static final int bugReportDialog_send_b = R.id.bugReportDialog_send_b;
	public static final int toast_layout_root = R.id.toast_layout_root;
	public static final int toast_layout_image = R.id.toast_layout_image;
	public static final int toast_layout_text = R.id.toast_layout_text;
	public static final int about_logo_iv = R.id.about_logo_iv;
	public static final int about_name_tv = R.id.about_name_tv;
	public static final int about_version_tv = R.id.about_version_tv;
	public static final int about_copyright_tv = R.id.about_copyright_tv;
	public static final int about_libraries_splitter = R.id.about_libraries_splitter;
	public static final int about_libraries_tv = R.id.about_libraries_tv;
	public static final int about_libraries_ll = R.id.about_libraries_ll;
	public static final int about_custom_btn = R.id.about_custom_btn;
	public static final int about_close_btn = R.id.about_close_btn;
	public static final int progress_dialog_iv = R.id.progress_dialog_iv;
	public static final int progress_dialog_tv = R.id.progress_dialog_tv;
	public static final int progress_dialog_textContainer_ll = R.id.progress_dialog_textContainer_ll;
	public static final int progress_dialog_option_btn = R.id.progress_dialog_option_btn;
	public static final int bc_simple_list_item_text1 = R.id.bc_simple_list_item_text1;
	public static final int bc_simple_list_item_2_lines_text1 = R.id.bc_simple_list_item_2_lines_text1;
	public static final int bc_simple_list_item_2_lines_text2 = R.id.bc_simple_list_item_2_lines_text2;
	public static final int bc_simple_list_item_2_lines_icon = R.id.bc_simple_list_item_2_lines_icon;
	
	public static final int alert_InfoContainer_ll = R.id.alert_InfoContainer_ll;
	public static final int alert_textView1 = R.id.alert_textView1;
	public static final int alert_editText1 = R.id.alert_editText1;
	public static final int alert_characterLeft_tv = R.id.alert_characterLeft_tv;
	public static final int alert_editTextControls_ll = R.id.alert_editTextControls_ll;
	public static final int alert_copy_ib = R.id.alert_copy_ib;
	public static final int alert_paste_ib = R.id.alert_paste_ib;
	public static final int alert_doNotShowAgain_cb = R.id.alert_doNotShowAgain_cb;
	public static final int alert_buttonsContainer = R.id.alert_buttonsContainer;

	public static final int clickhelpertag = R.id.clickhelpertag;
	public static final int hightlight_view_tag = R.id.hightlight_view_tag;
	public static final int scroll_color_view_tag = R.id.scroll_color_view_tag;
	
	public static final int more_menu_mainContainer_ll = R.id.more_menu_mainContainer_ll;
	public static final int more_menu_items_lv = R.id.more_menu_items_lv;
	
	public static final int colorPicker_dialog_picker = R.id.colorPicker_dialog_picker;
	public static final int colorPicker_dialog_color_ll = R.id.colorPicker_dialog_color_ll;
	public static final int colorPicker_dialog_colorHex_tb = R.id.colorPicker_dialog_colorHex_tb;
	public static final int colorPicker_dialog_ok_btn = R.id.colorPicker_dialog_ok_btn;
	
	public static final int crashDialog_contUsing_b = R.id.crashDialog_contUsing_b;
	public static final int crashDialog_reportToManufacter_b = R.id.crashDialog_reportToManufacter_b;
	public static final int crashDialog_report_b = R.id.crashDialog_report_b;
	public static final int crashDialog_outOfMemory_b = R.id.crashDialog_outOfMemory_b;
	public static final int crashDialog_checkForUpdate_b = R.id.crashDialog_checkForUpdate_b;
	public static final int crashDialog_resetSetting_b = R.id.crashDialog_resetSetting_b;
	
	/**
	 * The manageAppData ids come in sets of three for cache, otherCache and data, with cb, tv and
	 * pb suffixes, followed by one close_clear_b id.
	 */
	public static final int manageAppData_cache_cb = R.id.manageAppData_cache_cb;
	public static final int manageAppData_cache_tv = R.id.manageAppData_cache_tv;
	public static final int manageAppData_cache_pb = R.id.manageAppData_cache_pb;
	public static final int manageAppData_otherCache_cb = R.id.manageAppData_otherCache_cb;
	public static final int manageAppData_otherCache_tv = R.id.manageAppData_otherCache_tv;
	public static final int manageAppData_otherCache_pb = R.id.manageAppData_otherCache_pb;
	public static final int manageAppData_data_cb = R.id.manageAppData_data_cb;
	public static final int manageAppData_data_tv = R.id.manageAppData_data_tv;
	public static final int manageAppData_data_pb = R.id.manageAppData_data_pb;
	public static final int manageAppData_close_clear_b = R.id.manageAppData_close_clear_b;
	
	public static final int progress_modal_progress_iv = R.id.progress_modal_progress_iv;
	public static final int progress_modal_progress_tv = R.id.progress_modal_progress_tv;
	public static final int progress_modal_option_btn = R.id.progress_modal_option_btn;
}
