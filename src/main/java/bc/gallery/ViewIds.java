/*
 * Holds view resource ids as int constants for finding views by name. Most are set by literal
 * initializers and are inlined by javac into the classes that use them. Nineteen, namely the
 * gallery screen and page views and most of the image properties views, are blank finals assigned
 * in the static block. Those are loaded from this class at run time and cannot be used as switch
 * case labels.
 */
package bc.gallery;

public final class ViewIds {
	/**
	 * Literal initializers like this one make constant variables, so changing a value means
	 * recompiling every class that reads it.
	 */
	public static final int root_layout = 2131362300;
	public static final int progress_dialog_iv = 2131361888;
	public static final int progress_dialog_tv = 2131361889;
	public static final int bc_simple_list_item_text1 = 2131361892;
	public static final int bc_simple_list_item_2_lines_text1 = 2131361893;
	public static final int bc_simple_list_item_2_lines_text2 = 2131361894;
	public static final int bc_simple_list_item_2_lines_icon = 2131361895;
	public static final int progress_dialog_textContainer_ll = 2131361890;
	public static final int progress_dialog_option_btn = 2131361891;
	public static final int about_logo_iv = 2131361810;
	public static final int about_name_tv = 2131361811;
	public static final int about_version_tv = 2131361812;
	public static final int about_copyright_tv = 2131361813;
	public static final int textView1 = 2131361814;
	public static final int about_libraries_splitter = 2131361815;
	public static final int about_libraries_tv = 2131361816;
	public static final int about_libraries_ll = 2131361817;
	public static final int about_custom_btn = 2131361818;
	public static final int about_close_btn = 2131361819;
	public static final int alert_textView1 = 2131361951;
	public static final int alert_editText1 = 2131361952;
	public static final int alert_characterLeft_tv = 2131361953;
	public static final int alert_copy_ib = 2131361955;
	public static final int alert_paste_ib = 2131361956;
	public static final int alert_editTextControls_ll = 2131361954;
	public static final int alert_InfoContainer_ll = 2131361950;
	public static final int alert_doNotShowAgain_cb = 2131361957;
	public static final int alert_buttonsContainer = 2131361958;

	/**
	 * The ten ids from here through refresh_ib are blank finals, each given its value in the
	 * static block below.
	 */
	public static final int mainRoot_fl;
	public static final int pager;
	public static final int headerSubtitle_tv;
	public static final int headerTitle_tv;
	public static final int header_main_ll;
	public static final int header_moreMenu_ib;
	public static final int header_rotateMenu_ib;
	public static final int image;
	public static final int loading;
	public static final int refresh_ib;

	/**
	 * Most of the image properties ids are blank finals, but three TableRow ids among them are
	 * literal constants.
	 */
	public static final int image_properties_icon_iv;
	public static final int image_properties_name_tv;
	/**
	 * The Type, Size and ImageDimension rows are constant variables, while the Location and
	 * lastModified rows are blank finals. Only the latter two pick up a changed value without
	 * their users being recompiled.
	 */
	public static final int image_properties_Type_TableRow = 2131362243;
	public static final int image_properties_Type_tv;
	public static final int image_properties_Location_TableRow;
	public static final int image_properties_Location_tv;
	public static final int image_properties_Size_TableRow = 2131362247;
	public static final int image_properties_Size_tv;
	public static final int image_properties_ImageDimension_TableRow = 2131362249;
	public static final int image_properties_ImageDimension_tv;
	public static final int image_properties_lastModified_TableRow;
	public static final int image_properties_lastModified_tv;

	/**
	 * From here to the end, every id is a literal constant, inlined wherever it is used.
	 */
	public static final int hightlight_view_tag = 2131361799;
	public static final int scroll_color_view_tag = 2131361800;
	public static final int clickhelpertag = 2131361801;

	public static final int bugReportDialog_AndroidVersion_tv = 2131361913;
	public static final int bugReportDialog_ApplicationVersion_tv = 2131361914;
	public static final int bugReportDialog_IsPhoneRooted_tv = 2131361916;
	public static final int bugReportDialog_PhoneModel_tv = 2131361915;
	public static final int bugReportDialog_errorMessage_tr = 2131361911;
	public static final int bugReportDialog_errorMessage_tv = 2131361912;
	public static final int bugReportDialog_errorType_tr = 2131361909;
	public static final int bugReportDialog_errorType_tv = 2131361910;
	public static final int bugReportDialog_moreInfo_et = 2131361918;
	public static final int bugReportDialog_send_b = 2131361919;
	public static final int bugReportDialog_senderEmail_et = 2131361917;
	public static final int colorPicker_dialog_colorHex_tb = 2131361936;
	public static final int colorPicker_dialog_color_ll = 2131361935;
	public static final int colorPicker_dialog_ok_btn = 2131361937;
	public static final int colorPicker_dialog_picker = 2131361934;
	public static final int crashDialog_checkForUpdate_b = 2131361942;
	public static final int crashDialog_contUsing_b = 2131361938;
	public static final int crashDialog_outOfMemory_b = 2131361941;
	public static final int crashDialog_reportToManufacter_b = 2131361939;
	public static final int crashDialog_report_b = 2131361940;
	public static final int crashDialog_resetSetting_b = 2131361943;
	public static final int cropImage_Landscape_tv = 2131361946;
	public static final int cropImage_Portrait_tv = 2131361945;
	public static final int layout_root = 2131361949;
	public static final int main_menu_about = 2131362327;
	public static final int main_menu_delete = 2131362325;
	public static final int main_menu_details = 2131362323;
	public static final int main_menu_refresh = 2131362324;
	public static final int main_menu_share = 2131362326;
	public static final int manageAppData_cache_cb = 2131362253;
	public static final int manageAppData_cache_pb = 2131362255;
	public static final int manageAppData_cache_tv = 2131362254;
	public static final int manageAppData_close_clear_b = 2131362262;
	public static final int manageAppData_data_cb = 2131362259;
	public static final int manageAppData_data_pb = 2131362261;
	public static final int manageAppData_data_tv = 2131362260;
	public static final int manageAppData_otherCache_cb = 2131362256;
	public static final int manageAppData_otherCache_pb = 2131362258;
	public static final int manageAppData_otherCache_tv = 2131362257;
	public static final int message_textView = 2131362301;
	public static final int more_menu_items_lv = 2131362264;
	public static final int more_menu_mainContainer_ll = 2131362263;
	public static final int progress_modal_option_btn = 2131362267;
	public static final int progress_modal_progress_iv = 2131362265;
	public static final int progress_modal_progress_tv = 2131362266;
	public static final int relativeLayout1 = 2131361944;
	public static final int rotateLeft = 2131361947;
	public static final int save = 2131361948;
	public static final int scrollView1 = 2131361809;
	public static final int toast_layout_image = 2131362208;
	public static final int toast_layout_root = 2131362207;
	public static final int toast_layout_text = 2131362209;

	static {
		// This runs once when the class initializes, before any other class can read these fields.
		// Each of the nineteen blank finals must be assigned exactly once in this block, or
		// compilation fails.
		mainRoot_fl = 2131361879;
		pager = 2131361880;
		headerSubtitle_tv = 2131361882;
		headerTitle_tv = 2131361881;
		header_main_ll = 2131361846;
		header_moreMenu_ib = 2131361849;
		header_rotateMenu_ib = 2131361883;
		image = 2131361884;
		loading = 2131361885;
		refresh_ib = 2131361886;
		// The order of assignments here does not matter, since readers only see the fields after
		// the whole block has finished.
		image_properties_name_tv = 2131362242;

		image_properties_icon_iv = 2131362241;
		image_properties_Type_tv = 2131362244;
		image_properties_Location_TableRow = 2131362245;
		image_properties_Location_tv = 2131362246;
		image_properties_Size_tv = 2131362248;
		image_properties_ImageDimension_tv = 2131362250;
		image_properties_lastModified_TableRow = 2131362251;
		image_properties_lastModified_tv = 2131362252;
	}
}
