/*
 * Fixed int constants named for menus, kept in one class so that other code uses them by name
 * rather than by number.
 */
package dorlemex.Explorer.Base;

public final class MenuIds {
	public static final int
    	capture = 2131623936,
    	defaultmenu_ul = 2131623937,
		defaultmenuserver_ul = 2131623938,
    	encode = 2131623939,
    	history = 2131623940,
    	main_menu = 2131623941,
		phone_explorer_defaultmenu_ul = 2131623942,
    	prefmenu = 2131623943; 
}
