/*
 * Gathers, in one final class, the int ids that other code can read as ViewIds fields instead of
 * going to R.id directly. Most fields copy an R.id entry. ViewIds neither imports R nor declares a
 * nested R, so the unqualified name resolves to a class R in this same package. A smaller set of
 * fields hold literal ints written out here. There are no methods and no mutable state, and no
 * initializer reads another ViewIds field, so the fields do not depend on their declaration order.
 */
package dorlemex.Explorer.Base;

/** View ids used by the explorer's layouts. Holds only static constants. */
final public class ViewIds
{

	/**
	 * A literal int, so this field is a compile-time constant. Classes that read
	 * ViewIds.EXPLORER_DIV_ID get the number compiled into them, and they keep the old value after
	 * an edit here until they are recompiled too.
	 */
	public static final int EXPLORER_DIV_ID 						= 2131361803;
	
	/**
	 * The field says general but the entry it copies is R.id.generic_tip_image_iv. Search layouts
	 * under the generic name, and keep this mapping in step if either side is renamed.
	 */
	public static final int general_tip_image_iv 					= R.id.generic_tip_image_iv;
	/**
	 * Same naming gap as the line above: the field uses general, while the R.id entry it reads is
	 * generic_tip_dialog_text_tv.
	 */
	public static final int general_tip_dialog_text_tv				= R.id.generic_tip_dialog_text_tv;
	
	/**
	 * From here through textView3, each field copies the R.id entry of identical name. Renaming or
	 * removing a resource breaks compilation at the matching reference until this line is updated.
	 */
	public static final int setup_info_ll							= R.id.setup_info_ll;
	public static final int textView31 								= R.id.textView31;
	public static final int setupInfo_videoLink_tv					= R.id.setupInfo_videoLink_tv;
	public static final int textView16 								= R.id.textView16;
	public static final int setup_info_buttons_ll					= R.id.setup_info_buttons_ll;
	public static final int setup_okay_btn							= R.id.setup_okay_btn;
	public static final int setup_pager								= R.id.setup_pager;
	public static final int setup_pager_buttons_ll					= R.id.setup_pager_buttons_ll;
	public static final int setup_back_btn							= R.id.setup_back_btn;
	public static final int setup_next_btn							= R.id.setup_next_btn;
	public static final int textView3 								= R.id.textView3;
	
	/**
	 * layout_root and the later root_layout are two separate fields with two separate sources.
	 * This one reads R.id, the other is a literal, and their similar names do not make them the
	 * same id.
	 */
	public static final int layout_root								= R.id.layout_root;
	public static final int firstTimeSetup_link_tv					= R.id.firstTimeSetup_link_tv;
	public static final int firstTimeSetup_done_b					= R.id.firstTimeSetup_done_b;
	public static final int firstTimeSetup_countDown_tv				= R.id.firstTimeSetup_countDown_tv;
	
	/**
	 * The field drops main from its name: it copies R.id.filePickerTopBar_mainContainer_ll, not an
	 * entry called filePickerTopBar_container_ll.
	 */
	public static final int filePickerTopBar_container_ll			= R.id.filePickerTopBar_mainContainer_ll;
	public static final int filePickerTopBar_filename_et			= R.id.filePickerTopBar_filename_et;
	public static final int filePickerTopBar_button1				= R.id.filePickerTopBar_button1;
	public static final int filePickerTopBar_buttonCancel			= R.id.filePickerTopBar_buttonCancel;
	
	/**
	 * ExplorerIOSelect_RootView_ll keeps the capital letters of its R.id source exactly. Java
	 * names are case sensitive, so callers must spell it the same way.
	 */
	public static final int ExplorerIOSelect_RootView_ll			= R.id.ExplorerIOSelect_RootView_ll;
	public static final int relativeLayout1 						= R.id.relativeLayout1;
	public static final int refresh_ib 								= R.id.refresh_ib;
	public static final int mediaInfoDialog_content_tl 				= R.id.mediaInfoDialog_content_tl;
	public static final int progress_dialog_iv 						= R.id.progress_dialog_iv;
	public static final int progress_dialog_tv 						= R.id.progress_dialog_tv;
	public static final int progress_dialog_textContainer_ll 		= R.id.progress_dialog_textContainer_ll;
	public static final int progress_dialog_option_btn 				= R.id.progress_dialog_option_btn;

	/**
	 * This group mixes sources. alert_characterLeft_tv, alert_doNotShowAgain_cb and
	 * alert_buttonsContainer are literals, while their neighbours read R.id, so only the
	 * neighbours pick up whatever values R.id holds at build time.
	 */
	public static final int alert_textView1 						= R.id.alert_textView1;
	public static final int alert_editText1 						= R.id.alert_editText1;
	/**
	 * Literal value. Nothing in this class ties it to any R.id entry, and it stays exactly as
	 * written here whatever R holds.
	 */
	public static final int alert_characterLeft_tv 					= 2131361953;
	public static final int alert_editTextControls_ll				= R.id.alert_editTextControls_ll;
	public static final int alert_copy_ib							= R.id.alert_copy_ib;
	public static final int alert_paste_ib							= R.id.alert_paste_ib;
	public static final int alert_doNotShowAgain_cb 				= 2131361957;
	public static final int alert_buttonsContainer 					= 2131361958;
	public static final int alert_InfoContainer_ll					= R.id.alert_InfoContainer_ll;
	
	/**
	 * From result_view through explorer_bottom_mb, each field copies the R.id entry carrying
	 * exactly its own name, with no renaming.
	 */
	public static final int result_view 							= R.id.result_view;
	public static final int history_title 							= R.id.history_title;
	public static final int history_detail 							= R.id.history_detail;
	public static final int viewfinder_view 						= R.id.viewfinder_view;
	public static final int preview_view 							= R.id.preview_view;
	public static final int barcode_image_view 						= R.id.barcode_image_view;
	public static final int format_text_view 						= R.id.format_text_view;
	public static final int type_text_view 							= R.id.type_text_view;
	public static final int time_text_view 							= R.id.time_text_view;
	public static final int meta_text_view_label 					= R.id.meta_text_view_label;
	public static final int meta_text_view 							= R.id.meta_text_view;
	public static final int contents_text_view 						= R.id.contents_text_view;
	public static final int contents_supplement_text_view 			= R.id.contents_supplement_text_view;
	public static final int result_button_view 						= R.id.result_button_view;
	public static final int status_view 							= R.id.status_view;
	public static final int shopper_button 							= R.id.shopper_button;
	/**
	 * Not linked to EXPLORER_DIV_ID at the top. This field reads R.id.explorers_ddiv, that one is
	 * a literal, and nothing in the class makes the two values agree.
	 */
	public static final int explorers_ddiv 							= R.id.explorers_ddiv;
	/**
	 * gridView1 and explorer_gridview below come from two different R.id entries, so they are
	 * distinct fields even though both names mention a grid.
	 */
	public static final int gridView1 								= R.id.gridView1;
	public static final int explorer_swipeRefreshLayout 			= R.id.explorer_swipeRefreshLayout;
	public static final int explorer_gridview 						= R.id.explorer_gridview;
	public static final int explorer_empty_text 					= R.id.explorer_empty_text;
	public static final int extensionFilters_tv 					= R.id.extensionFilters_tv;
	public static final int explorer_pg 							= R.id.explorer_pg;
	public static final int explorer_bottom_mb 						= R.id.explorer_bottom_mb;
	
	public static final int explorer_dialog_explorer 				= R.id.explorer_dialog_explorer;
	public static final int explorer_dialog_mainContainer_ll 		= R.id.explorer_dialog_mainContainer_ll;

	public static final int subContainer_ll 						= R.id.subContainer_ll;
	public static final int mainContainer_ll 						= R.id.mainContainer_ll;
	public static final int emptyServer_sv 							= R.id.emptyServer_sv;
	/**
	 * A literal, unlike subContainer_ll, mainContainer_ll and emptyServer_sv just above, which all
	 * read R.id.
	 */
	public static final int servers_mainContainer_ll 				= 2131362227;
	
	/**
	 * Each io_item field copies the R.id entry of the same name, and the group keeps the io_item
	 * prefix throughout.
	 */
	public static final int io_item_maincontainer_ll 				= R.id.io_item_maincontainer_ll;
	public static final int io_item_iconHolder_fl 					= R.id.io_item_iconHolder_fl;
	public static final int io_item_multiselect_cb 					= R.id.io_item_multiselect_cb;
	public static final int io_item_icon_iv 						= R.id.io_item_icon_iv;
	public static final int io_item_iconShortcut_iv 				= R.id.io_item_iconShortcut_iv;
	public static final int io_item_text_tv 						= R.id.io_item_text_tv;
	public static final int io_item_bar_meter_iv 					= R.id.io_item_bar_meter_iv;
	public static final int io_item_info_tv 						= R.id.io_item_info_tv;
	public static final int io_item_lastModificationDate_tv 		= R.id.io_item_lastModificationDate_tv;

	/**
	 * rotateLeft, save and imageView1 carry their R.id names unchanged. Short names like these
	 * must be looked up under exactly that spelling.
	 */
	public static final int rotateLeft 								= R.id.rotateLeft;
	public static final int cropImage_Portrait_tv 					= R.id.cropImage_Portrait_tv;
	public static final int cropImage_Landscape_tv 					= R.id.cropImage_Landscape_tv;
	public static final int save 									= R.id.save;
	public static final int imageView1 								= R.id.imageView1;
	
	public static final int change_icon_size_topbar_spinner 		= R.id.change_icon_size_topbar_spinner;
	public static final int change_icon_size_explorer_spinner 		= R.id.change_icon_size_explorer_spinner;
	public static final int change_icon_size_textSize_spinner 		= R.id.change_icon_size_textSize_spinner;
	public static final int change_icon_size_ok_btn 				= R.id.change_icon_size_ok_btn;
	
	/**
	 * The five confirmPasswordDialog fields all read R.id entries of the same name. The
	 * rememberPassword line is aligned differently only because its name is longer.
	 */
	public static final int confirmPasswordDialog_username_et 		= R.id.confirmPasswordDialog_username_et;
	public static final int confirmPasswordDialog_password_et 		= R.id.confirmPasswordDialog_password_et;
	public static final int confirmPasswordDialog_showPassword_cb 	= R.id.confirmPasswordDialog_showPassword_cb;
	public static final int confirmPasswordDialog_rememberPassword_cb= R.id.confirmPasswordDialog_rememberPassword_cb;
	public static final int confirmPasswordDialog_ok_btn 			= R.id.confirmPasswordDialog_ok_btn;
	
	/**
	 * The add-server group copies R.id names one to one, including the tr suffixes on the username
	 * and password rows.
	 */
	public static final int addServerDialog_topInfo_tv 				= R.id.addServerDialog_topInfo_tv;
	public static final int server_add_manually_btn 				= R.id.server_add_manually_btn;
	public static final int server_add_manually_help_ib 			= R.id.server_add_manually_help_ib;
	public static final int server_scan_btn 						= R.id.server_scan_btn;
	public static final int server_scan_help_ib 					= R.id.server_scan_help_ib;
	public static final int server_scan_ll 							= R.id.server_scan_ll;
	public static final int addServerDialog_help_tv 				= R.id.addServerDialog_help_tv;
	public static final int addServerDialog_ip_et 					= R.id.addServerDialog_ip_et;
	public static final int addServerDialog_username_tr 			= R.id.addServerDialog_username_tr;
	public static final int addServerDialog_username_et 			= R.id.addServerDialog_username_et;
	public static final int addServerDialog_password_tr				= R.id.addServerDialog_password_tr;
	public static final int addServerDialog_password_et 			= R.id.addServerDialog_password_et;
	public static final int addServerDialog_showPassword_cb 		= R.id.addServerDialog_showPassword_cb;
	public static final int addServerDialog_port_et 				= R.id.addServerDialog_port_et;
	public static final int addServerDialog_add_btn 				= R.id.addServerDialog_add_btn;
	
	public static final int addServerGifTut_iv 						= R.id.addServerGifTut_iv;
	public static final int addServerGifTut_pb 						= R.id.addServerGifTut_pb;
	public static final int addServerGifTut_bottom_tv 				= R.id.addServerGifTut_bottom_tv;
	
	public static final int addExplorerDialog_ExplorerTypes_s 		= R.id.addExplorerDialog_ExplorerTypes_s;
	public static final int addExplorerDialog_PageTypes_s 			= R.id.addExplorerDialog_PageTypes_s;
	public static final int addExplorerDialog_ok_b 					= R.id.addExplorerDialog_ok_b;	
	
	/**
	 * clickhelpertag and drag_handle read R.id, while the two tag fields that follow are literals.
	 * Both kinds are plain ints to any caller.
	 */
	public static final int clickhelpertag 							= R.id.clickhelpertag;
	public static final int drag_handle 							= R.id.drag_handle;
	/**
	 * The spelling hightlight belongs to the field name and must be used exactly so. This value is
	 * a literal, not an R.id reference.
	 */
	public static final int hightlight_view_tag 					= 2131361799;
	/**
	 * Another literal, placed next to the one above. The class itself gives no link between the
	 * two values.
	 */
	public static final int scroll_color_view_tag 					= 2131361800;
	
	public static final int checkBox1 								= R.id.checkBox1;
	public static final int explorerHelperOverlay_top_ll 			= R.id.explorerHelperOverlay_top_ll;
	public static final int explorerHelperOverlay_topRightArrow_iv	= R.id.explorerHelperOverlay_topRightArrow_iv;
	
	/**
	 * selectedItemsCount_TV and totalItemsInfo_TV end in upper-case TV, matching their R.id
	 * entries. Callers must keep that case.
	 */
	public static final int selectedItemsCount_TV 					= R.id.selectedItemsCount_TV;
	public static final int totalItemsInfo_TV 						= R.id.totalItemsInfo_TV;
	
	/**
	 * topbar and explorer_header fields all copy same-named R.id entries.
	 * explorer_header_moreMenu_ib here is a different field from header_moreMenu_ib in the audio
	 * player group.
	 */
	public static final int topbar_ll 								= R.id.topbar_ll;
	public static final int topbar_right_ll 						= R.id.topbar_right_ll;
	public static final int topbar_rightForMultiselectOptions_ll 	= R.id.topbar_rightForMultiselectOptions_ll;
	public static final int explorer_headerTitle_tv 				= R.id.explorer_headerTitle_tv;
	public static final int explorer_headerPath_hsv 				= R.id.explorer_headerPath_hsv;
	public static final int explorer_headerPath_pb 					= R.id.explorer_headerPath_pb;
	public static final int explorer_header_main_ll 				= R.id.explorer_header_main_ll;
	public static final int explorer_header_textContainer_fl 		= R.id.explorer_header_textContainer_fl;
	public static final int explorer_header_bottomLine_v 			= R.id.explorer_header_bottomLine_v;
	public static final int explorer_header_moreMenu_ib 			= R.id.explorer_header_moreMenu_ib;
	public static final int explorer_header_logoMenu_ib 			= R.id.explorer_header_logoMenu_ib;
	
	/**
	 * main_menu_about reads a different R.id entry from menu_about below. The two fields are
	 * independent despite the shared word.
	 */
	public static final int main_menu_details 						= R.id.main_menu_details;
	public static final int main_menu_about 						= R.id.main_menu_about;
	
	public static final int menu_scan_network 						= R.id.menu_scan_network;
	public static final int menu_about 								= R.id.menu_about;
	
	/**
	 * menu_share here and main_menu_share further down come from separate R.id entries.
	 */
	public static final int menu_share 								= R.id.menu_share;
	public static final int menu_encode 							= R.id.menu_encode;
	
	public static final int menu_history_send 						= R.id.menu_history_send;
	public static final int menu_history_clear_text 				= R.id.menu_history_clear_text;
	
	public static final int toast_layout_root 						= R.id.toast_layout_root;
	public static final int toast_layout_image 						= R.id.toast_layout_image;
	public static final int toast_layout_text 						= R.id.toast_layout_text;
	
	/**
	 * Every transferProgress field copies the R.id entry of identical name. The two longer names
	 * are simply indented one tab less.
	 */
	public static final int transferProgress_title_tv 				= R.id.transferProgress_title_tv;
	public static final int transferProgress_cancel 				= R.id.transferProgress_cancel;
	public static final int transferProgress_error_tv 				= R.id.transferProgress_error_tv;
	public static final int transferProgress_progressBar 			= R.id.transferProgress_progressBar;
	public static final int transferProgress_info_tv 				= R.id.transferProgress_info_tv;
	public static final int transferProgress_path1_tv 				= R.id.transferProgress_path1_tv;
	public static final int transferProgress_path_direction_iv 		= R.id.transferProgress_path_direction_iv;
	public static final int transferProgress_path2_tv 				= R.id.transferProgress_path2_tv;
	public static final int transferProgress_currentTotalFilesCount_tv 	= R.id.transferProgress_currentTotalFilesCount_tv;
	public static final int transferProgress_currentTotalSizeCount_tv 	= R.id.transferProgress_currentTotalSizeCount_tv;
	public static final int transferProgress_speed_tv 				= R.id.transferProgress_speed_tv;
	public static final int transferProgress_eta_tv 				= R.id.transferProgress_eta_tv;
	public static final int transferProgress_list 					= R.id.transferProgress_list;
	
	/**
	 * The tp_ fields are a separate, shorter-prefixed group with their own R.id sources. They are
	 * unrelated by code to the transferProgress fields above.
	 */
	public static final int tp_size_tv 								= R.id.tp_size_tv;
	public static final int tp_status_tv 							= R.id.tp_status_tv;
	public static final int tp_text_tv 								= R.id.tp_text_tv;
	
	public static final int wifi_mainContainer_ll 					= R.id.wifi_mainContainer_ll;
	public static final int wifi_vs 								= R.id.wifi_vs;
	
	/**
	 * server_search_computer_btn and server_add_computer_btn are distinct from server_scan_btn and
	 * server_add_manually_btn earlier. Each reads its own R.id entry.
	 */
	public static final int server_search_computer_btn 				= R.id.server_search_computer_btn;
	public static final int server_add_computer_btn 				= R.id.server_add_computer_btn;
	public static final int server_version_tv 						= R.id.server_version_tv;
	
	public static final int wifiThumbnailCancel_btn 				= R.id.wifiThumbnailCancel_btn;
	
	public static final int back_button 							= R.id.back_button;
	public static final int done_button 							= R.id.done_button;
	
	/**
	 * selectNetworkExplorer_explorers_lv copies its R.id entry directly. The lv suffix is part of
	 * the resource name.
	 */
	public static final int selectNetworkExplorer_explorers_lv 		= R.id.selectNetworkExplorer_explorers_lv;
	public static final int troubleshoot_conn_va 					= R.id.troubleshoot_conn_va;
	/**
	 * The page fields are interleaved with the troubleshoot_conn buttons. This order has no
	 * effect, because no initializer refers to another ViewIds field.
	 */
	public static final int page1 									= R.id.page1;
	public static final int troubleshoot_conn_followSteps_tv 		= R.id.troubleshoot_conn_followSteps_tv;
	public static final int page2 									= R.id.page2;
	public static final int troubleshoot_conn_IPAddressInfo_tv 		= R.id.troubleshoot_conn_IPAddressInfo_tv;
	public static final int troubleshoot_conn_updateIPAddress_b 	= R.id.troubleshoot_conn_updateIPAddress_b;
	public static final int page3 									= R.id.page3;
	public static final int page4 									= R.id.page4;
	public static final int page5 									= R.id.page5;
	public static final int page6 									= R.id.page6;
	public static final int troubleshoot_conn_close_b 				= R.id.troubleshoot_conn_close_b;
	public static final int page7 									= R.id.page7;
	public static final int troubleshoot_conn_next_b 				= R.id.troubleshoot_conn_next_b;
	public static final int page8 									= R.id.page8;
	public static final int troubleshoot_conn_prev_b 				= R.id.troubleshoot_conn_prev_b;
	
	/**
	 * The three createShortcut fields read R.id entries of the same names.
	 */
	public static final int createShortcut_mainContainer_fl 		= R.id.createShortcut_mainContainer_fl;
	public static final int createShortcut_selectFile_b 			= R.id.createShortcut_selectFile_b;
	public static final int createShortcut_selectFolder_b 			= R.id.createShortcut_selectFolder_b;
	
	/**
	 * The bcAudioPlayer group mostly copies R.id names one to one. playPauseTrace_ib keeps that
	 * exact spelling from its source.
	 */
	public static final int bcAudioPlayer_Root_fl 					= R.id.bcAudioPlayer_Root_fl;
	public static final int bcAudioPlayer_container_ll 				= R.id.bcAudioPlayer_container_ll;
	public static final int bcAudioPlayer_trackCover_iv 			= R.id.bcAudioPlayer_trackCover_iv;
	public static final int bcAudioPlayer_trackTitle_tv 			= R.id.bcAudioPlayer_trackTitle_tv;
	public static final int bcAudioPlayer_trackAlbum_tv 			= R.id.bcAudioPlayer_trackAlbum_tv;
	public static final int bcAudioPlayer_trackArtist_tv			= R.id.bcAudioPlayer_trackArtist_tv;
	public static final int bcAudioPlayer_trackCurrentLocation_tv 	= R.id.bcAudioPlayer_trackCurrentLocation_tv;
	public static final int bcAudioPlayer_trackDuration_tv			= R.id.bcAudioPlayer_trackDuration_tv;
	public static final int bcAudioPlayer_track_sb 					= R.id.bcAudioPlayer_track_sb;
	public static final int bcAudioPlayer_properties_tv 			= R.id.bcAudioPlayer_properties_tv;
	public static final int bcAudioPlayer_prevTrack_ib 				= R.id.bcAudioPlayer_prevTrack_ib;
	public static final int bcAudioPlayer_nextTrack_ib 				= R.id.bcAudioPlayer_nextTrack_ib;
	public static final int bcAudioPlayer_playPauseTrace_ib 		= R.id.bcAudioPlayer_playPauseTrace_ib;
	public static final int bcAudioPlayer_progress_iv 				= R.id.bcAudioPlayer_progress_iv;
	public static final int bcAudioPlayer_progress_ib 				= R.id.bcAudioPlayer_progress_ib;
	public static final int bcAudioPlayer_shuffleEnabled_ib 		= R.id.bcAudioPlayer_shuffleEnabled_ib;
	/**
	 * bcAudioPlayer_about_tv, bcAudioPlayer_playlistTVSeparator_v and bcAudioPlayer_playlist_tv
	 * are literals placed among R.id copies. Their values do not come from R.
	 */
	public static final int bcAudioPlayer_about_tv 					= 2131361838;
	public static final int bcAudioPlayer_playlistTVSeparator_v 	= 2131361839;
	public static final int bcAudioPlayer_playlist_tv 				= 2131361840;
	public static final int bcAudioPlayer_warningServerIsOld_tv 	= R.id.bcAudioPlayer_warningServerIsOld_tv;
	public static final int bcAudioPlayer_repeatEnabled_ib 			= R.id.bcAudioPlayer_repeatEnabled_ib;
	public static final int bcAudioPlayer_rope_iv	 				= R.id.bcAudioPlayer_rope_iv;
	public static final int bcAudioPlayer_MainRoot_view 			= R.id.bcAudioPlayer_MainRoot_view;
	public static final int bcAudioPlayer_MainRoot_viewPager 		= R.id.bcAudioPlayer_MainRoot_viewPager;
	/**
	 * header_main_ll and its siblings have no explorer_ prefix. They are separate fields from
	 * explorer_header_main_ll and its group, each backed by its own R.id entry.
	 */
	public static final int header_main_ll 							= R.id.header_main_ll;
	public static final int header_playlistInfo_iv 					= R.id.header_playlistInfo_iv;
	public static final int header_savePlaylist_ib 					= R.id.header_savePlaylist_ib;
	public static final int header_moreMenu_ib 						= R.id.header_moreMenu_ib;
	public static final int bcAudioPlaylist_handle_ll 				= R.id.bcAudioPlaylist_handle_ll;
	public static final int bcAudioPlaylist_handleSeparator_v 		= R.id.bcAudioPlaylist_handleSeparator_v;
	public static final int bcAudioPlayList_list 					= R.id.bcAudioPlayList_list;
	/**
	 * The playListView fields use a capital L in the middle of the name, matching their R.id
	 * sources.
	 */
	public static final int playListView_mainRoot_ll 				= R.id.playListView_mainRoot_ll;
	public static final int playListView_thumb_iv 					= R.id.playListView_thumb_iv;
	public static final int playListView_thumb_type_iv 				= R.id.playListView_thumb_type_iv;
	public static final int playListView_title_tv 					= R.id.playListView_title_tv;
	public static final int playListView_album_tv 					= R.id.playListView_album_tv;
	public static final int playListView_artist_tv 					= R.id.playListView_artist_tv;

	public static final int bcAudioPlaylistLoad_MainRoot_view 		= R.id.bcAudioPlaylistLoad_MainRoot_view;
	public static final int bcAudioPlaylistLoad_playlistNames_lv 	= R.id.bcAudioPlaylistLoad_playlistNames_lv;
	public static final int bcAudioPlaylistLoad_bottom_mb 			= R.id.bcAudioPlaylistLoad_bottom_mb;
	/**
	 * A literal, while the other bcAudioPlaylistLoad fields above read R.id.
	 */
	public static final int bcAudioPlaylistLoad_emptyList_tv 		= 2131361862;
	
	/**
	 * Every bcAudioPlaylistSave field copies an R.id entry of the same name.
	 */
	public static final int bcAudioPlaylistSave_MainRoot_view 		= R.id.bcAudioPlaylistSave_MainRoot_view;
	public static final int bcAudioPlaylistSave_sv 					= R.id.bcAudioPlaylistSave_sv;
	public static final int bcAudioPlaylistSave_message_tv 			= R.id.bcAudioPlaylistSave_message_tv;
	public static final int bcAudioPlaylistSave_name_et 			= R.id.bcAudioPlaylistSave_name_et;
	public static final int bcAudioPlaylistSave_saving_pb 			= R.id.bcAudioPlaylistSave_saving_pb;
	public static final int bcAudioPlaylistSave_btn 				= R.id.bcAudioPlaylistSave_btn;
	
	public static final int bcAudioPlaylistLoadItem_name_tv 		= R.id.bcAudioPlaylistLoadItem_name_tv;
	
	/**
	 * The bcAudioPlayerNotification fields read R.id entries of the same names. They are distinct
	 * from the in-app bcAudioPlayer fields even where the suffixes match, such as
	 * repeatEnabled_ib.
	 */
	public static final int bcAudioPlayerNotification_icon_iv 		= R.id.bcAudioPlayerNotification_icon_iv;
	public static final int bcAudioPlayerNotification_title_tv 		= R.id.bcAudioPlayerNotification_title_tv;
	public static final int bcAudioPlayerNotification_close_b 		= R.id.bcAudioPlayerNotification_close_b;
	public static final int bcAudioPlayerNotification_prev_b 		= R.id.bcAudioPlayerNotification_prev_b;
	public static final int bcAudioPlayerNotification_next_b 		= R.id.bcAudioPlayerNotification_next_b;
	public static final int bcAudioPlayerNotification_playPause_b 	= R.id.bcAudioPlayerNotification_playPause_b;
	public static final int bcAudioPlayerNotification_progress_iv 	= R.id.bcAudioPlayerNotification_progress_iv;
	public static final int bcAudioPlayerNotification_artist_tv 	= R.id.bcAudioPlayerNotification_artist_tv;
	public static final int bcAudioPlayerNotification_repeatEnabled_ib = R.id.bcAudioPlayerNotification_repeatEnabled_ib;
	
	/**
	 * The loginNetworkDriveDialog group copies its R.id names unchanged.
	 */
	public static final int loginNetworkDriveDialog_message_tv 		= R.id.loginNetworkDriveDialog_message_tv;
	public static final int loginNetworkDriveDialog_userName_et 	= R.id.loginNetworkDriveDialog_userName_et;
	public static final int loginNetworkDriveDialog_password_et 	= R.id.loginNetworkDriveDialog_password_et;
	public static final int loginNetworkDriveDialog_rememberCred_cb = R.id.loginNetworkDriveDialog_rememberCred_cb;
	public static final int loginNetworkDriveDialog_connect_b 		= R.id.loginNetworkDriveDialog_connect_b;
	
	/**
	 * All five lollipopSDInstructions fields are literals, so none of them follow R.id. As with
	 * every literal here, classes that read them compile in these numbers.
	 */
	public static final int lollipopSDInstructions_info_tv 			= 2131362128;
	public static final int lollipopSDInstructions_scrollview 		= 2131362129;
	public static final int lollipopSDInstructions_further_iv 		= 2131362130;
	public static final int lollipopSDInstructions_persistPerm_cb 	= 2131362131;
	public static final int lollipopSDInstructions_okay_b 			= 2131362132;
	
	/**
	 * The image_properties fields pair each tv with a TableRow field. Both members of each pair
	 * copy their R.id entries.
	 */
	public static final int image_properties_icon_iv 				= R.id.image_properties_icon_iv;
	public static final int image_properties_name_tv 				= R.id.image_properties_name_tv;
	public static final int image_properties_Type_tv 				= R.id.image_properties_Type_tv;
	public static final int image_properties_Type_TableRow 			= R.id.image_properties_Type_TableRow;
	public static final int image_properties_Location_tv 			= R.id.image_properties_Location_tv;
	public static final int image_properties_Location_TableRow 		= R.id.image_properties_Location_TableRow;
	public static final int image_properties_Size_tv 				= R.id.image_properties_Size_tv;
	public static final int image_properties_Size_TableRow 			= R.id.image_properties_Size_TableRow;
	public static final int image_properties_ImageDimension_tv 		= R.id.image_properties_ImageDimension_tv;
	public static final int image_properties_ImageDimension_TableRow= R.id.image_properties_ImageDimension_TableRow;
	public static final int image_properties_lastModified_tv		= R.id.image_properties_lastModified_tv;
	public static final int image_properties_lastModified_TableRow 	= R.id.image_properties_lastModified_TableRow;
	
	/**
	 * The ioItemAlreadyExists group copies R.id entries one to one. ioItemAlreadyExists_name_etv
	 * ends in etv, and that suffix is part of the source name.
	 */
	public static final int ioItemAlreadyExists_name_etv 			= R.id.ioItemAlreadyExists_name_etv;
	public static final int ioItemAlreadyExists_icon_pb 			= R.id.ioItemAlreadyExists_icon_pb;
	public static final int ioItemAlreadyExists_icon_iv 			= R.id.ioItemAlreadyExists_icon_iv;
	public static final int ioItemAlreadyExists_existsFileIcon_pb 	= R.id.ioItemAlreadyExists_existsFileIcon_pb;
	public static final int ioItemAlreadyExists_existsFileIcon_iv 	= R.id.ioItemAlreadyExists_existsFileIcon_iv;
	public static final int ioItemAlreadyExists_existsFileSize_tv 	= R.id.ioItemAlreadyExists_existsFileSize_tv;
	public static final int ioItemAlreadyExists_existsModDate_tv 	= R.id.ioItemAlreadyExists_existsModDate_tv;
	public static final int ioItemAlreadyExists_existsFolderPath_tv = R.id.ioItemAlreadyExists_existsFolderPath_tv;
	public static final int ioItemAlreadyExists_newFileIcon_pb 		= R.id.ioItemAlreadyExists_newFileIcon_pb;
	public static final int ioItemAlreadyExists_newFileIcon_iv 		= R.id.ioItemAlreadyExists_newFileIcon_iv;
	public static final int ioItemAlreadyExists_newSize_tv 			= R.id.ioItemAlreadyExists_newSize_tv;
	public static final int ioItemAlreadyExists_newModDate_tv 		= R.id.ioItemAlreadyExists_newModDate_tv;
	public static final int ioItemAlreadyExists_newFolderPath_tv 	= R.id.ioItemAlreadyExists_newFolderPath_tv;
	public static final int ioItemAlreadyExists_rememberChoice_cb 	= R.id.ioItemAlreadyExists_rememberChoice_cb;
	public static final int ioItemAlreadyExists_replace_b 			= R.id.ioItemAlreadyExists_replace_b;
	public static final int ioItemAlreadyExists_skip_b 				= R.id.ioItemAlreadyExists_skip_b;
	public static final int ioItemAlreadyExists_keepBoth_b 			= R.id.ioItemAlreadyExists_keepBoth_b;
	
	/**
	 * The bugReportDialog fields all read R.id entries of the same names.
	 */
	public static final int bugReportDialog_errorType_tv 			= R.id.bugReportDialog_errorType_tv;
	public static final int bugReportDialog_errorType_tr 			= R.id.bugReportDialog_errorType_tr;
	public static final int bugReportDialog_errorMessage_tv 		= R.id.bugReportDialog_errorMessage_tv;
	public static final int bugReportDialog_errorMessage_tr 		= R.id.bugReportDialog_errorMessage_tr;
	public static final int bugReportDialog_AndroidVersion_tv 		= R.id.bugReportDialog_AndroidVersion_tv;
	public static final int bugReportDialog_ApplicationVersion_tv 	= R.id.bugReportDialog_ApplicationVersion_tv;
	public static final int bugReportDialog_PhoneModel_tv 			= R.id.bugReportDialog_PhoneModel_tv;
	public static final int bugReportDialog_IsPhoneRooted_tv 		= R.id.bugReportDialog_IsPhoneRooted_tv;
	public static final int bugReportDialog_senderEmail_et 			= R.id.bugReportDialog_senderEmail_et;
	public static final int bugReportDialog_moreInfo_et 			= R.id.bugReportDialog_moreInfo_et;
	public static final int bugReportDialog_send_b 					= R.id.bugReportDialog_send_b;
	
	/**
	 * All six crashDialog fields are literals. crashDialog_reportToManufacter_b keeps that
	 * spelling as its field name.
	 */
	public static final int crashDialog_contUsing_b 				= 2131361938;
	public static final int crashDialog_reportToManufacter_b 		= 2131361939;
	public static final int crashDialog_report_b 					= 2131361940;
	public static final int crashDialog_outOfMemory_b 				= 2131361941;
	public static final int crashDialog_checkForUpdate_b 			= 2131361942;
	public static final int crashDialog_resetSetting_b 				= 2131361943;
	
	/**
	 * The retryContinueTerminateDialog fields copy R.id entries, with alignment varying only with
	 * name length.
	 */
	public static final int retryContinueTerminateDialog_reportBug_tv	= R.id.retryContinueTerminateDialog_reportBug_tv;
	public static final int retryContinueTerminateDialog_message_tv 	= R.id.retryContinueTerminateDialog_message_tv;
	public static final int retryContinueTerminateDialog_retry_b 		= R.id.retryContinueTerminateDialog_retry_b;
	public static final int retryContinueTerminateDialog_continue_b 	= R.id.retryContinueTerminateDialog_continue_b;
	public static final int retryContinueTerminateDialog_terminate_b 	= R.id.retryContinueTerminateDialog_terminate_b;
	
	/**
	 * searchComputersDialog_finishOrCancel_btn has no gap before the equals sign because of its
	 * length. It still reads its own R.id entry.
	 */
	public static final int searchComputersDialog_message_tv 		= R.id.searchComputersDialog_message_tv;
	public static final int searchComputersDialog_prog_iv 			= R.id.searchComputersDialog_prog_iv;
	public static final int searchComputersDialog_found_tv 			= R.id.searchComputersDialog_found_tv;
	public static final int searchComputersDialog_subInfo_tv 		= R.id.searchComputersDialog_subInfo_tv;
	public static final int searchComputersDialog_finishOrCancel_btn= R.id.searchComputersDialog_finishOrCancel_btn;
	
	/**
	 * The help fields copy R.id entries named helpSteps_b, helpText2_tv, helpVideoLink_b and
	 * helpText3_tv.
	 */
	public static final int helpSteps_b 							= R.id.helpSteps_b;
	public static final int helpText2_tv 							= R.id.helpText2_tv;
	public static final int helpVideoLink_b 						= R.id.helpVideoLink_b;
	public static final int helpText3_tv 							= R.id.helpText3_tv;
	
	/**
	 * The server_commands fields all read R.id, split by blank lines into a predefined part, a
	 * separator and a custom part.
	 */
	public static final int server_commands_sv 						= R.id.server_commands_sv;
	
	public static final int server_commands_predefined_tv 			= R.id.server_commands_predefined_tv;
	public static final int server_commands_predefined_ll 			= R.id.server_commands_predefined_ll;
	public static final int server_commands_predefined_lv 			= R.id.server_commands_predefined_lv;
	
	public static final int server_commands_separator_v 			= R.id.server_commands_separator_v;
	
	public static final int server_commands_custom_predefined_b 	= R.id.server_commands_custom_predefined_b;
	public static final int server_commands_custom_tv 				= R.id.server_commands_custom_tv;
	public static final int server_commands_custom_ll 				= R.id.server_commands_custom_ll;
	public static final int server_commands_custom_et 				= R.id.server_commands_custom_et;
	public static final int server_commands_custom_execute_b 		= R.id.server_commands_custom_execute_b;
	
	/**
	 * The eula fields read R.id entries of the same names, listed in alphabetical rather than
	 * layout order.
	 */
	public static final int eula_accept_btn 						= R.id.eula_accept_btn;
	public static final int eula_button_container_l 				= R.id.eula_button_container_l;
	public static final int eula_decline_btn 						= R.id.eula_decline_btn;
	public static final int eula_text_tv 							= R.id.eula_text_tv;
	public static final int eula_title_tv 							= R.id.eula_title_tv;
	
	/**
	 * inputBox_ET ends in upper-case ET, matching its R.id entry.
	 */
	public static final int inputBox_ET 							= R.id.inputBox_ET;
	
	
	/**
	 * The style fields copy same-named R.id entries, and the blank lines only group them by
	 * prefix.
	 */
	public static final int style_selectionColor_bt 				= R.id.style_selectionColor_bt;
	public static final int style_headerBackColor_bt 				= R.id.style_headerBackColor_bt;
	public static final int style_headerBackColorFocused_bt 		= R.id.style_headerBackColorFocused_bt;
	public static final int style_headerBottomLineColor_bt 			= R.id.style_headerBottomLineColor_bt;
	public static final int style_headerTextColor_bt 				= R.id.style_headerTextColor_bt;
	public static final int style_dividerColor_bt 					= R.id.style_dividerColor_bt;
	public static final int style_dropTargetBackcolor_bt 			= R.id.style_dropTargetBackcolor_bt;
	
	public static final int style_backgroundColor_bt 				= R.id.style_backgroundColor_bt;
	public static final int style_backgroundImageChange_bt 			= R.id.style_backgroundImageChange_bt;
	public static final int style_backgroundImageRemove_bt 			= R.id.style_backgroundImageRemove_bt;
	public static final int style_backgroundImagePosition_tableRow 	= R.id.style_backgroundImagePosition_tableRow;
	public static final int style_backgroundImageReposition_bt 		= R.id.style_backgroundImageReposition_bt;
	
	public static final int style_textColor1_bt 					= R.id.style_textColor1_bt;
	public static final int style_textColor2_bt 					= R.id.style_textColor2_bt;
	
	public static final int style_export_tv 						= R.id.style_export_tv;
	public static final int style_import_tv 						= R.id.style_import_tv;
	public static final int style_reset_tv 							= R.id.style_reset_tv;
	public static final int style_close_btn 						= R.id.style_close_btn;
	
	
	/**
	 * styleApplyBox_yes_b and styleApplyBox_no_b read their own R.id entries.
	 */
	public static final int styleApplyBox_yes_b 					= R.id.styleApplyBox_yes_b;
	public static final int styleApplyBox_no_b 						= R.id.styleApplyBox_no_b;
	
	
	public static final int styleLibraryItem_title_tv 				= R.id.styleLibraryItem_title_tv;
	
	/**
	 * The styleEditor fields copy R.id entries directly, the styleEditorItem ones included.
	 */
	public static final int styleEditor_mainRootView_ll 			= R.id.styleEditor_mainRootView_ll;
	public static final int styleEditor_elv 						= R.id.styleEditor_elv;
	public static final int styleEditor_bottom_mb 					= R.id.styleEditor_bottom_mb;
	
	public static final int styleLibraryDialog_lv 					= R.id.styleLibraryDialog_lv;
	
	public static final int styleEditorItem_title_tv 				= R.id.styleEditorItem_title_tv;
	
	/**
	 * styleEditorItem_color_b and the numbered color_1 to color_3 fields are four separate R.id
	 * copies.
	 */
	public static final int styleEditorItem_color_b 				= R.id.styleEditorItem_color_b;
	public static final int styleEditorItem_color_1_b 				= R.id.styleEditorItem_color_1_b;
	public static final int styleEditorItem_color_2_b 				= R.id.styleEditorItem_color_2_b;
	public static final int styleEditorItem_color_3_b 				= R.id.styleEditorItem_color_3_b;
	
	
	public static final int styleEditorItem_image_change_b 			= R.id.styleEditorItem_image_change_b;
	public static final int styleEditorItem_image_set_b 			= R.id.styleEditorItem_image_set_b;
	public static final int styleEditorItem_image_reposition_ib 	= R.id.styleEditorItem_image_reposition_ib;
	public static final int styleEditorItem_image_remove_ib 		= R.id.styleEditorItem_image_remove_ib;
	
	/**
	 * The integer buttons and integer editor fields each read their own R.id entry. Nothing here
	 * links the numbered value buttons to the editor fields.
	 */
	public static final int styleEditorItem_integer_buttons_ll 		= R.id.styleEditorItem_integer_buttons_ll;
	public static final int styleEditorItem_integer_1_value_b 		= R.id.styleEditorItem_integer_1_value_b;
	public static final int styleEditorItem_integer_2_value_b 		= R.id.styleEditorItem_integer_2_value_b;
	public static final int styleEditorItem_integer_3_value_b 		= R.id.styleEditorItem_integer_3_value_b;
	
	public static final int styleEditorItem_integer_editor_ll 		= R.id.styleEditorItem_integer_editor_ll;
	public static final int styleEditorItem_integer_editor_et 		= R.id.styleEditorItem_integer_editor_et;
	public static final int styleEditorItem_integer_editor_okay_b	= R.id.styleEditorItem_integer_editor_okay_b;
	
	
	public static final int styleEditorItemBoolean_cb 				= R.id.styleEditorItemBoolean_cb;
	
	
	/**
	 * The colorPicker_dialog fields copy R.id entries of the same names.
	 */
	public static final int colorPicker_dialog_picker 				= R.id.colorPicker_dialog_picker;
	public static final int colorPicker_dialog_color_ll 			= R.id.colorPicker_dialog_color_ll;
	public static final int colorPicker_dialog_colorHex_tb 			= R.id.colorPicker_dialog_colorHex_tb;
	public static final int colorPicker_dialog_ok_btn 				= R.id.colorPicker_dialog_ok_btn;
	
	
	/**
	 * The test and testing_io_dialogs fields copy R.id entries like the rest. tableRow1 and
	 * tableRow2 are separate from tableRow02 and TableRow01 to TableRow04 elsewhere.
	 */
	public static final int testtextView 							= R.id.testtextView;
	public static final int testspinner1 							= R.id.testspinner1;
	public static final int tableRow1 								= R.id.tableRow1;
	public static final int tableRow2 								= R.id.tableRow2;
	public static final int testbutton1 							= R.id.testbutton1;
	public static final int testing_io_dialogs_openFile_bt 			= R.id.testing_io_dialogs_openFile_bt;
	public static final int testing_io_dialogs_openFile_multiselect_bt = R.id.testing_io_dialogs_openFile_multiselect_bt;
	public static final int testing_io_dialogs_saveFile_bt 			= R.id.testing_io_dialogs_saveFile_bt;
	public static final int testing_io_dialogs_folderBrowse_bt 		= R.id.testing_io_dialogs_folderBrowse_bt;
	
	
	public static final int pref_reset_btn							= R.id.pref_reset_btn;
	/**
	 * A literal, unlike pref_reset_btn just above, which reads R.id.
	 */
	public static final int menupref_resetSettings 					= 2131362330;
	
	
	/**
	 * tips_dialog_vp and tips_dialog_vpi differ by one letter and read two different R.id entries.
	 */
	public static final int tips_dialog_mainContainer_ll 			= R.id.tips_dialog_mainContainer_ll;
	public static final int tips_dialog_vp 							= R.id.tips_dialog_vp;
	public static final int tips_dialog_vpi 						= R.id.tips_dialog_vpi;
	
	
	public static final int more_menu_mainContainer_ll 				= R.id.more_menu_mainContainer_ll;
	public static final int more_menu_items_lv 						= R.id.more_menu_items_lv;
	
	
	/**
	 * clickRemove, flingRemove, onDown, onLongPress and onMove are int fields copied from R.id
	 * like all others. Their names do not make them methods or callbacks.
	 */
	public static final int clickRemove 							= R.id.clickRemove;
	public static final int flingRemove 							= R.id.flingRemove;
	public static final int onDown 									= R.id.onDown;
	public static final int onLongPress 							= R.id.onLongPress;
	public static final int onMove 									= R.id.onMove;
	public static final int scrollView1 								= R.id.scrollView1;
	public static final int image_view 								= R.id.image_view;

	
	/**
	 * The about fields copy R.id entries of the same names.
	 */
	public static final int about_logo_iv 							= R.id.about_logo_iv;
	public static final int about_name_tv 							= R.id.about_name_tv;
	public static final int about_version_tv 						= R.id.about_version_tv;
	public static final int about_copyright_tv 						= R.id.about_copyright_tv;
	public static final int about_libraries_splitter 				= R.id.about_libraries_splitter;
	public static final int about_libraries_tv 						= R.id.about_libraries_tv;
	public static final int about_libraries_ll 						= R.id.about_libraries_ll;
	public static final int about_custom_btn 						= R.id.about_custom_btn;
	public static final int about_close_btn 						= R.id.about_close_btn;
	
	/**
	 * textView1 and textView2 are separate from textView3, textView16 and textView31 near the top.
	 * Each reads its own R.id entry.
	 */
	public static final int textView1 								= R.id.textView1;
	public static final int textView2								= R.id.textView2;
	/**
	 * tableRow02 is distinct from TableRow02 further down. Java names are case sensitive, and each
	 * reads its own R.id entry.
	 */
	public static final int tableRow02 								= R.id.tableRow02;
	public static final int userName_tv 							= R.id.userName_tv;
	public static final int password_tv 							= R.id.password_tv;
	/**
	 * The connectServer and connectDialog fields copy R.id entries. beta_Server_link_tv keeps the
	 * capital S from its source.
	 */
	public static final int connectServer_mainContainer_ll 			= R.id.connectServer_mainContainer_ll;
	public static final int connectServer_item_tv 					= R.id.connectServer_item_tv;
	public static final int connectDialog_setupWizard_tv 			= R.id.connectDialog_setupWizard_tv;
	public static final int connectDialog_settings_tv 				= R.id.connectDialog_settings_tv;
	public static final int connectDialog_connect_btn 				= R.id.connectDialog_connect_btn;
	public static final int connectDialog_close_btn 				= R.id.connectDialog_close_btn;
	public static final int connectDialog_version_tv 				= R.id.connectDialog_version_tv;
	public static final int connectDialog_downloadServerApp_tv 		= R.id.connectDialog_downloadServerApp_tv;
	public static final int beta_Server_link_tv 					= R.id.beta_Server_link_tv;

		
	/**
	 * The menu_ fields copy R.id entries of the same names. menu_view here is a separate field
	 * from menu_view_Details, menu_view_Tiles and menu_view_Icons below.
	 */
	public static final int menu_newFolder 							= R.id.menu_newFolder;
	public static final int menu_upload 							= R.id.menu_upload;
	public static final int menu_style 								= R.id.menu_style;
	public static final int menu_iconSizes 							= R.id.menu_iconSizes;
	public static final int menu_sort 								= R.id.menu_sort;
	public static final int menu_permissions 						= R.id.menu_permissions;
	public static final int menu_sendFeedback 						= R.id.menu_sendFeedback;
	public static final int menu_forum 								= R.id.menu_forum;
	public static final int menu_view 								= R.id.menu_view;
	public static final int menu_settings 							= R.id.menu_settings;
	public static final int menu_exit 								= R.id.menu_exit;
	public static final int menu_help 								= R.id.menu_help;

	
	/**
	 * progress_modal fields read different R.id entries from the progress_dialog fields earlier,
	 * despite the parallel suffixes.
	 */
	public static final int progress_modal_progress_iv 				= R.id.progress_modal_progress_iv;
	public static final int progress_modal_progress_tv 				= R.id.progress_modal_progress_tv;
	public static final int progress_modal_option_btn 				= R.id.progress_modal_option_btn;
	
	
	/**
	 * The manageAppData fields come in cb, tv and pb triples, each copied from its own R.id entry.
	 */
	public static final int manageAppData_cache_cb 					= R.id.manageAppData_cache_cb;
	public static final int manageAppData_cache_tv 					= R.id.manageAppData_cache_tv;
	public static final int manageAppData_cache_pb 					= R.id.manageAppData_cache_pb;
	public static final int manageAppData_otherCache_cb 			= R.id.manageAppData_otherCache_cb;
	public static final int manageAppData_otherCache_tv 			= R.id.manageAppData_otherCache_tv;
	public static final int manageAppData_otherCache_pb 			= R.id.manageAppData_otherCache_pb;
	public static final int manageAppData_data_cb 					= R.id.manageAppData_data_cb;
	public static final int manageAppData_data_tv 					= R.id.manageAppData_data_tv;
	public static final int manageAppData_data_pb 					= R.id.manageAppData_data_pb;
	public static final int manageAppData_close_clear_b 			= R.id.manageAppData_close_clear_b;
	
	
	/**
	 * ioDialogHelper_mainContainer_fl reads its R.id entry directly.
	 */
	public static final int ioDialogHelper_mainContainer_fl			= R.id.ioDialogHelper_mainContainer_fl;
		
	
	public static final int io_details_item_info_container_ll 		= R.id.io_details_item_info_container_ll;
	
	
	/**
	 * The io_properties fields pair tv fields with TableRow fields, and each pair member has its
	 * own R.id source.
	 */
	public static final int io_properties_name_tv 					= R.id.io_properties_name_tv;
	public static final int io_properties_icon_iv 					= R.id.io_properties_icon_iv;
	public static final int io_properties_contentCount_tv 			= R.id.io_properties_contentCount_tv;
	public static final int io_properties_copyFullPath_b 			= R.id.io_properties_copyFullPath_b;
	public static final int io_properties_loadingData_pb 			= R.id.io_properties_loadingData_pb;
	public static final int io_properties_Type_tv 					= R.id.io_properties_Type_tv;
	public static final int io_properties_Type_TableRow 			= R.id.io_properties_Type_TableRow;
	public static final int io_properties_OpensWith_tv 				= R.id.io_properties_OpensWith_tv;
	public static final int io_properties_OpensWith_TableRow 		= R.id.io_properties_OpensWith_TableRow;
	public static final int io_properties_OpensWith_iv 				= R.id.io_properties_OpensWith_iv;
	public static final int io_properties_Location_tv 				= R.id.io_properties_Location_tv;
	public static final int io_properties_Location_TableRow 		= R.id.io_properties_Location_TableRow;
	public static final int io_properties_Size_tv 					= R.id.io_properties_Size_tv;
	public static final int io_properties_Size_TableRow 			= R.id.io_properties_Size_TableRow;
	public static final int io_properties_ActualPath_tv 			= R.id.io_properties_ActualPath_tv;
	public static final int io_properties_ActualPath_TableRow 		= R.id.io_properties_ActualPath_TableRow;
	public static final int io_properties_ImageDimension_tv 		= R.id.io_properties_ImageDimension_tv;
	public static final int io_properties_ImageDimension_TableRow 	= R.id.io_properties_ImageDimension_TableRow;
	public static final int io_properties_CreatedDate_tv 			= R.id.io_properties_CreatedDate_tv;
	public static final int io_properties_CreatedDate_TableRow 		= R.id.io_properties_CreatedDate_TableRow;
	public static final int io_properties_ModifiedDate_tv 			= R.id.io_properties_ModifiedDate_tv;
	public static final int io_properties_ModifiedDate_TableRow 	= R.id.io_properties_ModifiedDate_TableRow;
	public static final int io_properties_AccessedDate_tv 			= R.id.io_properties_AccessedDate_tv;
	public static final int io_properties_AccessedDate_TableRow 	= R.id.io_properties_AccessedDate_TableRow;
	public static final int io_properties_DateSplitter_view 		= R.id.io_properties_DateSplitter_view;
	public static final int io_properties_readOnly_cb 				= R.id.io_properties_readOnly_cb;
	public static final int io_properties_hidden_cb 				= R.id.io_properties_hidden_cb;
	public static final int io_properties_AttributeSplitter_view 	= R.id.io_properties_AttributeSplitter_view;
	
	
	/**
	 * mainRoot_fl, pager, headerTitle_tv, headerSubtitle_tv, image and loading are literals.
	 * header_rotateMenu_ib, placed among them, reads R.id.
	 */
	public static final int mainRoot_fl 							= 2131361879;
	public static final int pager 									= 2131361880;
	public static final int headerTitle_tv 							= 2131361881;
	public static final int headerSubtitle_tv 						= 2131361882;
	public static final int header_rotateMenu_ib 					= R.id.header_rotateMenu_ib;
	public static final int image 									= 2131361884;
	public static final int loading 								= 2131361885;
	
	public static final int app_picker_list_item_icon 				= R.id.app_picker_list_item_icon;
	public static final int app_picker_list_item_label 				= R.id.app_picker_list_item_label;
	
	
	/**
	 * The three menu_view fields are written without tab alignment. They read R.id exactly like
	 * the aligned fields.
	 */
	public static final int menu_view_Details = R.id.menu_view_Details;
	public static final int menu_view_Tiles = R.id.menu_view_Tiles;
	public static final int menu_view_Icons = R.id.menu_view_Icons;
	/**
	 * menu_newAdd and menu_newFile are literals, while the other menu_ fields above read R.id.
	 */
	public static final int menu_newAdd 							= 2131362328;
	public static final int menu_newFile 							= 2131362329;
	
	/**
	 * main_menu_delete, main_menu_refresh and main_menu_share read R.id entries separate from
	 * menu_share and the other menu_ fields.
	 */
	public static final int main_menu_delete = R.id.main_menu_delete;
	public static final int main_menu_refresh = R.id.main_menu_refresh;
	public static final int main_menu_share = R.id.main_menu_share;
	
	
	/**
	 * All four bc_simple_list_item fields are literals with no R.id source.
	 */
	public static final int bc_simple_list_item_text1 				= 2131361892;
	public static final int bc_simple_list_item_2_lines_text1 		= 2131361893;
	public static final int bc_simple_list_item_2_lines_text2 		= 2131361894;
	public static final int bc_simple_list_item_2_lines_icon 		= 2131361895;
	
	
	/**
	 * TableRow01 to TableRow04 use an upper-case T. They are different fields, with different R.id
	 * sources, from tableRow1, tableRow2 and tableRow02.
	 */
	public static final int TableRow01 								= R.id.TableRow01;
	public static final int TableRow02 								= R.id.TableRow02;
	public static final int TableRow03 								= R.id.TableRow03;
	public static final int TableRow04 								= R.id.TableRow04;
	
	
	/**
	 * The sortDialog fields and ascending_tb and descending_tb are all literals.
	 */
	public static final int sortDialog_sortTypes_s 					= 2131362278;
	public static final int ascending_tb 							= 2131362279;
	public static final int descending_tb 							= 2131362280;
	public static final int sortDialog_ok_b 						= 2131362281;
	
	/**
	 * root_layout and message_textView are literals. root_layout is unrelated to the R.id-backed
	 * layout_root near the top.
	 */
	public static final int root_layout 							= 2131362300;
	public static final int message_textView 						= 2131362301;
	
	
	/**
	 * This group mixes sources. decode, decode_failed, decode_succeeded and quit are literals,
	 * while launch_product_query, restart_preview and return_scan_result read R.id.
	 */
	public static final int decode 									= 2131361792;
	public static final int decode_failed 							= 2131361793;
	public static final int decode_succeeded 						= 2131361794;
	public static final int launch_product_query = R.id.launch_product_query;
	public static final int quit 									= 2131361796;
	public static final int restart_preview = R.id.restart_preview;
	public static final int return_scan_result = R.id.return_scan_result;
	
	/**
	 * Every field from bookmark_title to the end is a literal. Like the other literals, each is a
	 * compile-time constant that readers compile in.
	 */
	public static final int bookmark_title 							= 2131361896;
	public static final int bookmark_url 							= 2131361897;
	public static final int help_contents 							= 2131362236;
	public static final int query_text_view 						= 2131362268;
	public static final int query_button 							= 2131362269;
	public static final int result_list_view 						= 2131362270;
	public static final int page_number_view 						= 2131362271;
	public static final int snippet_view 							= 2131362272;
	public static final int share_app_button 						= 2131362273;
	public static final int share_bookmark_button 					= 2131362274;
	public static final int share_contact_button 					= 2131362275;
	public static final int share_clipboard_button 					= 2131362276;
	public static final int share_text_view 						= 2131362277;
	
	
	}
