/*
 * Constants only, with no behaviour: the menu ids that the explorers' menus are built from and
 * later matched against. The ids run from 101 to 128 and then from 131 to 134, so they stay clear
 * of ActionIds' 1 to 14. The second block gives several of them a second name that carries the
 * same number.
 */
package dorlemex.IO;

/**
 * Ids of the explorers' menu entries (MenuItems builds them, ExplorerView.onMenuAction and the
 * style editor match them). They start above the selection actions of ActionIds. The second block
 * names the same entries as ExplorerView reads them.
 */
public final class MenuIds {
	public static final int NEW_FILE = 101;
	public static final int NEW_FOLDER = 102;
	public static final int EXIT_APP = 103;
	public static final int SORT = 104;
	public static final int ICON_SIZE = 105;
	public static final int PERMISSIONS = 106;
	public static final int UPLOAD = 107;
	public static final int SHOW_HELP = 108;
	public static final int ABOUT = 109;
	public static final int SHARE_APP = 110;
	public static final int CLONE = 111;
	public static final int CLOSE = 112;
	public static final int ADD_EXPLORER = 113;
	public static final int EXECUTE_COMMANDS = 114;
	public static final int STYLE = 115;
	public static final int SETTINGS = 116;
	public static final int FORUM = 117;
	public static final int SEND_MAIL = 118;
	public static final int REPORT_BUG = 119;
	public static final int BETA = 120;
	public static final int VIEW_ICONS = 121;
	public static final int VIEW_LIST = 122;
	public static final int VIEW_DETAILED_LIST = 123;
	public static final int VIEW_TILES = 124;
	public static final int IMPORT = 125;
	public static final int EXPORT = 126;
	public static final int LIBRARY = 127;
	public static final int RESET = 128;
	/**
	 * The numbering jumps from 128 to 131 here; 129 and 130 are not used in this class.
	 */
	public static final int SEARCH = 131;
	public static final int FILTER = 132;
	public static final int ONLINE_HELP = 133;
	public static final int REFRESH = 134;

	// ExplorerView's names for the same entries.
	public static final int DUPLICATE_PAGE = CLONE;
	/**
	 * Each name here is the same int as its target, so a switch can hold only one of the pair as a
	 * case label; a second one would not compile.
	 */
	public static final int CLOSE_PAGE = CLOSE;
	public static final int VIEW_ICON = VIEW_ICONS;
	public static final int VIEW_DETAILS = VIEW_LIST;
	public static final int VIEW_DETAILS2 = VIEW_DETAILED_LIST;
	public static final int PREFERENCES = SETTINGS;
	public static final int HELP = SHOW_HELP;
	public static final int FEEDBACK = SEND_MAIL;
	public static final int GUIDE = FORUM;
	public static final int ICON_SIZES = ICON_SIZE;
	/**
	 * The two page options are the new-file and new-folder entries.
	 */
	public static final int PAGE_OPTION_ONE = NEW_FILE;
	public static final int PAGE_OPTION_TWO = NEW_FOLDER;

	/**
	 * Private so the class is never instantiated.
	 */
	private MenuIds() {
	}
}
