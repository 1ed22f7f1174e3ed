/*
 * Holds named integer constants for view and more-menu animations.
 */
package dorlemex.resources;

public final class AnimResources {

	//------------------  View animation --------------------//
	public final static int cycle_7 =           2130968583;
	public final static int prog2_ad =          2130968584;
	/**
	 * Assigned in the static block, so unlike the others it is not a compile-time constant: other
	 * classes read it at run time, and it cannot be a switch case label.
	 */
	public static final int shake;
	public final static int spinner2 =          2130968586;

	//------- More menu ---------//
    public static final int bc_more_menu_enter_right =  2130968576;
	public static final int bc_more_menu_enter_top =    2130968577;
	public static final int bc_more_menu_enter_top_left = 2130968578;
    public static final int bc_more_menu_exit_right =   2130968579;
    public static final int bc_more_menu_exit_top =     2130968580;
    public static final int bc_more_menu_exit_top_left = 2130968581;

	static {
		shake = 2130968585;
	}



}
