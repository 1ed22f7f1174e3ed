/*
 * Holds int id constants, grouped by name prefix (player, playlist, notification, dialog, menu,
 * toast and others). Some are initialized where they are declared. The rest are blank finals
 * filled in by the static block, and callers see the difference: only the inline ones are
 * compile-time constants that other classes copy in and can use as switch case labels. The others
 * are read at runtime and trigger class initialization on first use.
 */
package app.audioplayer;

public final class ResourceIds
{

	/**
	 * Ids given a value here are constant variables, so changing one means recompiling every class
	 * that uses it.
	 */
	public static final int hightlight_view_tag = 2131361799;
	public static final int scroll_color_view_tag = 2131361800;
	public static final int clickhelpertag = 2131361801;
	public static final int drag_handle = 2131361802;
	public static final int clickRemove = 2131361804;
	public static final int flingRemove = 2131361805;
	public static final int onDown = 2131361806;
	public static final int onLongPress = 2131361807;
	public static final int onMove = 2131361808;
	public static final int scrollView1 = 2131361809;
	public static final int about_close_btn = 2131361819;
	public static final int about_copyright_tv = 2131361813;
	public static final int about_custom_btn = 2131361818;
	public static final int about_libraries_ll = 2131361817;
	public static final int about_libraries_splitter = 2131361815;
	public static final int about_libraries_tv = 2131361816;
	public static final int about_logo_iv = 2131361810;
	public static final int about_name_tv = 2131361811;
	public static final int about_version_tv = 2131361812;
	public static final int textView1 = 2131361814;
	/**
	 * Root and container are inline, while the rest of the bcAudioPlayer_ group below is blank
	 * final and is assigned in the static block.
	 */
	public static final int bcAudioPlayer_Root_fl = 2131361822;
	public static final int bcAudioPlayer_container_ll = 2131361823;
	/**
	 * Java requires the static block to assign each blank static final exactly once, so adding a
	 * field without a matching assignment there fails to compile.
	 */
	public static final int bcAudioPlayer_trackCover_iv;
	public static final int bcAudioPlayer_trackTitle_tv;
	public static final int bcAudioPlayer_trackAlbum_tv;
	public static final int bcAudioPlayer_trackArtist_tv;
	public static final int bcAudioPlayer_trackCurrentLocation_tv;
	public static final int bcAudioPlayer_trackDuration_tv;
	public static final int bcAudioPlayer_track_sb;
	public static final int bcAudioPlayer_properties_tv;
	public static final int bcAudioPlayer_prevTrack_ib;
	public static final int bcAudioPlayer_nextTrack_ib;
	public static final int bcAudioPlayer_playPauseTrace_ib;
	public static final int bcAudioPlayer_progress_iv;
	public static final int bcAudioPlayer_progress_ib;
	public static final int bcAudioPlayer_shuffleEnabled_ib;
	public static final int bcAudioPlayer_repeatEnabled_ib;
	public static final int bcAudioPlayer_warningServerIsOld_tv;
	public static final int bcAudioPlayer_rope_iv;
	public static final int bcAudioPlayer_MainRoot_viewPager;
	public static final int bcAudioPlayer_MainRoot_view;
	public static final int bcAudioPlayer_about_tv;
	public static final int bcAudioPlayer_playlistTVSeparator_v;
	public static final int bcAudioPlayer_playlist_tv;
	/**
	 * header_main_ll is the only inline header_ id; the other three get 2131361847 to 2131361849
	 * in the static block.
	 */
	public static final int header_main_ll = 2131361846;
	public static final int header_playlistInfo_iv;
	public static final int header_savePlaylist_ib;
	public static final int header_moreMenu_ib;
	/**
	 * These three run in reverse of their values: handle 2131361852, separator 2131361851, list
	 * 2131361850.
	 */
	public static final int bcAudioPlaylist_handle_ll;
	public static final int bcAudioPlaylist_handleSeparator_v;
	public static final int bcAudioPlayList_list;
	/**
	 * Inline at 2131361853; its five siblings continue at 2131361854 to 2131361858 in the static
	 * block.
	 */
	public static final int playListView_mainRoot_ll = 2131361853;
	public static final int playListView_thumb_iv;
	public static final int playListView_thumb_type_iv;
	public static final int playListView_title_tv;
	public static final int playListView_album_tv;
	public static final int playListView_artist_tv;
	public static final int bcAudioPlaylistLoad_MainRoot_view;
	public static final int bcAudioPlaylistLoad_playlistNames_lv;
	public static final int bcAudioPlaylistLoad_bottom_mb;
	public static final int bcAudioPlaylistLoad_emptyList_tv;
	public static final int bcAudioPlaylistLoadItem_name_tv;
	public static final int bcAudioPlaylistSave_MainRoot_view;
	/**
	 * Inline at 2131361865, between MainRoot_view (2131361864) and message_tv (2131361866), which
	 * are both assigned in the static block.
	 */
	public static final int bcAudioPlaylistSave_sv = 2131361865;
	public static final int bcAudioPlaylistSave_message_tv;
	public static final int bcAudioPlaylistSave_name_et;
	public static final int bcAudioPlaylistSave_saving_pb;
	public static final int bcAudioPlaylistSave_btn;
	/**
	 * The notification ids are all assigned in the static block, 2131361870 through 2131361878, in
	 * declaration order.
	 */
	public static final int bcAudioPlayerNotification_icon_iv;
	public static final int bcAudioPlayerNotification_title_tv;
	public static final int bcAudioPlayerNotification_close_b;
	public static final int bcAudioPlayerNotification_prev_b;
	public static final int bcAudioPlayerNotification_next_b;
	public static final int bcAudioPlayerNotification_playPause_b;
	public static final int bcAudioPlayerNotification_progress_iv;
	public static final int bcAudioPlayerNotification_artist_tv;
	public static final int bcAudioPlayerNotification_repeatEnabled_ib;
	/**
	 * From here on every id is inline except mediaInfoDialog_content_tl, which gets 2131361887 in
	 * the static block.
	 */
	public static final int image = 2131361884;
	/**
	 * The bc_simple_list_item ids (2131361892 to 2131361895) are higher in value than the
	 * progress_dialog ids (2131361888 to 2131361891), although they are declared first.
	 */
	public static final int bc_simple_list_item_text1 = 2131361892;
	public static final int bc_simple_list_item_2_lines_text1 = 2131361893;
	public static final int bc_simple_list_item_2_lines_text2 = 2131361894;
	public static final int bc_simple_list_item_2_lines_icon = 2131361895;
	public static final int progress_dialog_iv = 2131361888;
	public static final int progress_dialog_tv = 2131361889;
	public static final int progress_dialog_textContainer_ll = 2131361890;
	public static final int progress_dialog_option_btn = 2131361891;
	/**
	 * As a blank final, this id can't be a switch case label, unlike the inline bugReportDialog
	 * ids that follow.
	 */
	public static final int mediaInfoDialog_content_tl;
	/**
	 * The bugReportDialog ids are consecutive, 2131361909 to 2131361919.
	 */
	public static final int bugReportDialog_errorType_tr = 2131361909;
	public static final int bugReportDialog_errorType_tv = 2131361910;
	public static final int bugReportDialog_errorMessage_tr = 2131361911;
	public static final int bugReportDialog_errorMessage_tv = 2131361912;
	public static final int bugReportDialog_AndroidVersion_tv = 2131361913;
	public static final int bugReportDialog_ApplicationVersion_tv = 2131361914;
	public static final int bugReportDialog_PhoneModel_tv = 2131361915;
	public static final int bugReportDialog_IsPhoneRooted_tv = 2131361916;
	public static final int bugReportDialog_senderEmail_et = 2131361917;
	public static final int bugReportDialog_moreInfo_et = 2131361918;
	public static final int bugReportDialog_send_b = 2131361919;
	/**
	 * Declared out of value order: editText1 is 2131361952, while textView1 and InfoContainer_ll,
	 * declared later, are 2131361951 and 2131361950, and layout_root is 2131361949.
	 */
	public static final int alert_editText1 = 2131361952;
	public static final int alert_characterLeft_tv = 2131361953;
	public static final int alert_editTextControls_ll = 2131361954;
	public static final int alert_copy_ib = 2131361955;
	public static final int alert_paste_ib = 2131361956;
	public static final int alert_doNotShowAgain_cb = 2131361957;
	public static final int alert_textView1 = 2131361951;
	public static final int alert_InfoContainer_ll = 2131361950;
	public static final int alert_buttonsContainer = 2131361958;
	public static final int layout_root = 2131361949;
	/**
	 * The colorPicker, crashDialog and cropImage ids form one unbroken run from 2131361934 to
	 * 2131361948, but relativeLayout1 (2131361944) is declared after the two cropImage labels it
	 * precedes in value.
	 */
	public static final int colorPicker_dialog_picker = 2131361934;
	public static final int colorPicker_dialog_color_ll = 2131361935;
	public static final int colorPicker_dialog_colorHex_tb = 2131361936;
	public static final int colorPicker_dialog_ok_btn = 2131361937;
	public static final int crashDialog_contUsing_b = 2131361938;
	public static final int crashDialog_reportToManufacter_b = 2131361939;
	public static final int crashDialog_report_b = 2131361940;
	public static final int crashDialog_outOfMemory_b = 2131361941;
	public static final int crashDialog_checkForUpdate_b = 2131361942;
	public static final int crashDialog_resetSetting_b = 2131361943;
	public static final int cropImage_Portrait_tv = 2131361945;
	public static final int cropImage_Landscape_tv = 2131361946;
	public static final int relativeLayout1 = 2131361944;
	public static final int rotateLeft = 2131361947;
	public static final int save = 2131361948;
	/**
	 * The manageAppData ids run from 2131362253 to 2131362262, and the more_menu and
	 * progress_modal ids continue the run to 2131362267.
	 */
	public static final int manageAppData_cache_cb = 2131362253;
	public static final int manageAppData_cache_tv = 2131362254;
	public static final int manageAppData_cache_pb = 2131362255;
	public static final int manageAppData_otherCache_cb = 2131362256;
	public static final int manageAppData_otherCache_tv = 2131362257;
	public static final int manageAppData_otherCache_pb = 2131362258;
	public static final int manageAppData_data_cb = 2131362259;
	public static final int manageAppData_data_tv = 2131362260;
	public static final int manageAppData_data_pb = 2131362261;
	public static final int manageAppData_close_clear_b = 2131362262;
	public static final int more_menu_mainContainer_ll = 2131362263;
	public static final int more_menu_items_lv = 2131362264;
	public static final int progress_modal_progress_iv = 2131362265;
	public static final int progress_modal_progress_tv = 2131362266;
	public static final int progress_modal_option_btn = 2131362267;
	/**
	 * message_textView (2131362301) and root_layout (2131362300) are declared in reverse value
	 * order; the toast_layout ids use the lower run 2131362207 to 2131362209.
	 */
	public static final int message_textView = 2131362301;
	public static final int root_layout = 2131362300;
	public static final int toast_layout_root = 2131362207;
	public static final int toast_layout_image = 2131362208;
	public static final int toast_layout_text = 2131362209;


	/**
	 * Runs once, when the class is initialized and before any blank final can be read. The
	 * assignment order here need not follow declarations: about_tv (2131361838) is set after
	 * MainRoot_view.
	 */
	static
	{
		bcAudioPlayer_trackCover_iv = 2131361824;
		bcAudioPlayer_trackTitle_tv = 2131361825;
		bcAudioPlayer_trackAlbum_tv = 2131361826;
		bcAudioPlayer_trackArtist_tv = 2131361827;
		bcAudioPlayer_trackCurrentLocation_tv = 2131361828;
		bcAudioPlayer_trackDuration_tv = 2131361829;
		bcAudioPlayer_track_sb = 2131361830;
		bcAudioPlayer_properties_tv = 2131361831;
		bcAudioPlayer_prevTrack_ib = 2131361832;
		bcAudioPlayer_nextTrack_ib = 2131361833;
		bcAudioPlayer_playPauseTrace_ib = 2131361834;
		bcAudioPlayer_progress_iv = 2131361835;
		bcAudioPlayer_progress_ib = 2131361836;
		bcAudioPlayer_shuffleEnabled_ib = 2131361837;
		bcAudioPlayer_repeatEnabled_ib = 2131361841;
		bcAudioPlayer_warningServerIsOld_tv = 2131361842;
		bcAudioPlayer_rope_iv = 2131361843;
		bcAudioPlayer_MainRoot_viewPager = 2131361844;
		bcAudioPlayer_MainRoot_view = 2131361845;
		bcAudioPlayer_about_tv = 2131361838;
		bcAudioPlayer_playlistTVSeparator_v = 2131361839;
		bcAudioPlayer_playlist_tv = 2131361840;
		header_playlistInfo_iv = 2131361847;
		header_savePlaylist_ib = 2131361848;
		header_moreMenu_ib = 2131361849;
		bcAudioPlaylist_handle_ll = 2131361852;
		bcAudioPlaylist_handleSeparator_v = 2131361851;
		bcAudioPlayList_list = 2131361850;
		playListView_thumb_iv = 2131361854;
		playListView_thumb_type_iv = 2131361855;
		playListView_title_tv = 2131361856;
		playListView_album_tv = 2131361857;
		playListView_artist_tv = 2131361858;
		bcAudioPlaylistLoad_MainRoot_view = 2131361859;
		bcAudioPlaylistLoad_playlistNames_lv = 2131361860;
		bcAudioPlaylistLoad_bottom_mb = 2131361861;
		bcAudioPlaylistLoad_emptyList_tv = 2131361862;
		bcAudioPlaylistLoadItem_name_tv = 2131361863;
		bcAudioPlaylistSave_MainRoot_view = 2131361864;
		bcAudioPlaylistSave_message_tv = 2131361866;
		bcAudioPlaylistSave_name_et = 2131361867;
		bcAudioPlaylistSave_saving_pb = 2131361868;
		bcAudioPlaylistSave_btn = 2131361869;
		bcAudioPlayerNotification_icon_iv = 2131361870;
		bcAudioPlayerNotification_title_tv = 2131361871;
		bcAudioPlayerNotification_close_b = 2131361872;
		bcAudioPlayerNotification_prev_b = 2131361873;
		bcAudioPlayerNotification_next_b = 2131361874;
		bcAudioPlayerNotification_playPause_b = 2131361875;
		bcAudioPlayerNotification_progress_iv = 2131361876;
		bcAudioPlayerNotification_artist_tv = 2131361877;
		bcAudioPlayerNotification_repeatEnabled_ib = 2131361878;
		// This is the only blank final outside the player, header, playlist and notification
		// groups; dropping this line leaves it unassigned and the class won't compile.
		mediaInfoDialog_content_tl = 2131361887;
	}
}
