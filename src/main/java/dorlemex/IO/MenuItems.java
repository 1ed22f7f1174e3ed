/*
 * Defines the app's menu nodes as shared static TreeNodes and builds per-call nodes whose colors
 * depend on the current style. A SparseArray registry maps menu ids to some of these nodes so
 * lists can be assembled by id. Static fields initialize in source order: newFileItem is created
 * before the static block adds its File and Folder children.
 */
package dorlemex.IO;

import android.util.SparseArray;

import dorlemex.Explorer.Base.DrawableIds;
import dorlemex.Explorer.Storage.ExplorerUtils;
import dorlemex.model.LeafNode;
import dorlemex.model.TreeNode;
import dorlemex.helpers.AppUtils;

import java.util.ArrayList;

public final class MenuItems
{
	/**
	 * Filled only through registerItem. The static block registers the Style, Settings, Forum,
	 * Send Mail and Report a Bug nodes; the public fields declared below are not registered there.
	 */
	public static final SparseArray itemsById = new SparseArray();
	
	@SuppressWarnings("rawtypes")
	static void registerItem(TreeNode item)
	{itemsById.put(item.id, item);}

	/**
	 * Group node with id -1, whose two children are added in the static block. It must stay
	 * declared above that block, because a later initializer would leave it null when addChild
	 * runs.
	 */
	public static final TreeNode newFileItem = new TreeNode(-1, "New File/Folder", DrawableIds.ic_menu_add);
	public static final TreeNode newFolderItem;
	public static final TreeNode exitItem;
	public static final TreeNode sortItem;
	public static final TreeNode iconSizeItem;
	public static final TreeNode permissionsItem;
	public static final TreeNode uploadItem;
	public static final TreeNode helpItem;
	public static final TreeNode aboutItem;
	public static final TreeNode shareItem;
	public static final TreeNode cloneItem;
	public static final TreeNode closeItem;
	public static final TreeNode addExplorerItem;
	public static final TreeNode executeItem;
	
	static
	{
		newFileItem.addChild(new TreeNode(MenuIds.NEW_FILE, "File", DrawableIds.ic_menu_add_file));
		newFileItem.addChild(new TreeNode(MenuIds.NEW_FOLDER, "Folder", DrawableIds.ic_menu_add_folder));
	
		newFolderItem = new TreeNode(MenuIds.NEW_FOLDER, "New Folder", DrawableIds.ic_menu_add_folder);
		exitItem = new TreeNode(MenuIds.EXIT_APP, "Exit App", DrawableIds.ic_menu_close_clear_cancel);
		sortItem = new TreeNode(MenuIds.SORT, "Sort", DrawableIds.ic_menu_sort_by_size);
		iconSizeItem = new TreeNode(MenuIds.ICON_SIZE, "Icon/Text Size", DrawableIds.ic_menu_manage);
		permissionsItem = new TreeNode(MenuIds.PERMISSIONS, "Permissions", DrawableIds.ic_menu_account_list);
		uploadItem = new TreeNode(MenuIds.UPLOAD, "Upload Here", DrawableIds.ic_menu_upload1);
		helpItem = new TreeNode(MenuIds.SHOW_HELP, "Show Help", DrawableIds.ic_menu_show_help);
		aboutItem = new TreeNode(MenuIds.ABOUT, "About", DrawableIds.ic_menu_info);
		shareItem = new TreeNode(MenuIds.SHARE_APP, "Share This App", DrawableIds.ic_menu_share);
		cloneItem = new TreeNode(MenuIds.CLONE, "Clone Me", DrawableIds.ic_menu_clone);
		closeItem = new TreeNode(MenuIds.CLOSE, "Close", DrawableIds.ic_menu_close2);
		addExplorerItem = new TreeNode(MenuIds.ADD_EXPLORER, "Add a New Explorer", DrawableIds.ic_menu_add2);
		executeItem = new TreeNode(MenuIds.EXECUTE_COMMANDS, "Execute Commands", DrawableIds.ic_menu_console);
		
		registerItem(new TreeNode(MenuIds.STYLE, "Style", DrawableIds.ic_menu_style));
		registerItem(new TreeNode(MenuIds.SETTINGS, "Settings", DrawableIds.ic_menu_preferences));
		registerItem(new TreeNode(MenuIds.FORUM, "Forum", DrawableIds.ic_menu_start_conversation));
		registerItem(new TreeNode(MenuIds.SEND_MAIL, "Send Mail to Devs", DrawableIds.ic_menu_send));
		registerItem(new TreeNode(MenuIds.REPORT_BUG, "Report a Bug", DrawableIds.ic_menu_bug));
	}

	/**
	 * With debugging enabled the item offers leaving beta, using a fixed color value and null as
	 * its second color. Otherwise it offers joining, colored with the current style's button
	 * border and active colors. The style colors are read in both cases.
	 */
	public static TreeNode createBetaItem(){
		StyleInfo style = ExplorerUtils.styleInfo;
		int actionBorderColor = style.getButtonBorderColor();
		int actionColor = style.getButtonActiveColor();
		return AppUtils.debugEnabled ?
				new TreeNode(MenuIds.BETA, "Leave Beta Testing", DrawableIds.ic_menu_beta_test, Integer.valueOf(-2195842), null) :
					new TreeNode(MenuIds.BETA, "Become a Beta Tester", DrawableIds.ic_menu_beta_test,
				actionBorderColor, actionColor);
	}
	
	/**
	 * Builds a fresh View group whose children each receive the style's button and button-text
	 * colors only when they match the given mode; the other children get nulls. For example,
	 * ViewMode.DetailList colors only "List", and DetailList2 colors only "Detailed List".
	 */
	public static final TreeNode createViewItem(ViewMode viewMode){
		StyleInfo style = ExplorerUtils.styleInfo;
		
        int actionBorderColor = style.getButtonColor();
        int actionColor = style.getButtonTextColor();

		TreeNode viewItemGroup = new TreeNode(-1, "View", DrawableIds.ic_menu_view);
		viewItemGroup.addChild(new TreeNode(MenuIds.VIEW_ICONS, "Icons", DrawableIds.ic_context_icons
                , viewMode == ViewMode.Icon ? actionBorderColor : null,
                        viewMode == ViewMode.Icon ? actionColor : null));
		viewItemGroup.addChild(new TreeNode(MenuIds.VIEW_LIST, "List", DrawableIds.ic_context_list
                , viewMode == ViewMode.DetailList ? actionBorderColor : null,
                        viewMode == ViewMode.DetailList ? actionColor : null));
		viewItemGroup.addChild(new TreeNode(MenuIds.VIEW_DETAILED_LIST, "Detailed List", DrawableIds.ic_context_details
                , viewMode == ViewMode.DetailList2 ? actionBorderColor : null,
                        viewMode == ViewMode.DetailList2 ? actionColor : null));
		viewItemGroup.addChild(new TreeNode(MenuIds.VIEW_TILES, "Tiles", DrawableIds.ic_context_tiles
                , viewMode == ViewMode.Tiles ? actionBorderColor : null,
                        viewMode == ViewMode.Tiles ? actionColor : null));
		return viewItemGroup;
	}
	
	@SuppressWarnings("rawtypes")
	public static TreeNode getItem(int id){
		return (TreeNode) itemsById.get(id);
	}

	/**
	 * A "General" header node is added only when the list already holds items, so it separates
	 * these entries from earlier ones and never leads an empty list. Style is added only when
	 * hasStyle is true, and Settings is always added.
	 */
	@SuppressWarnings("unchecked")
	public static void addMenuItems(ArrayList items, boolean hasStyle) {
		if(items.size() > 0){
			items.add(new LeafNode("General"));
		}
		if (hasStyle){
			items.add(getItem(MenuIds.STYLE));
		}
		items.add(getItem(MenuIds.SETTINGS));
	}
}
