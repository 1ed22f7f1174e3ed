/*
 * Holds a run of int identifiers from 2130968576 to 2130968588, each one more than the one
 * declared before it.
 */
package dorlemex.Explorer.Base;

public final class AnimationIds {
    public static final int bc_more_menu_enter_right = 2130968576;
    public static final int bc_more_menu_enter_top = bc_more_menu_enter_right + 1;
    public static final int bc_more_menu_enter_top_left = bc_more_menu_enter_top + 1;
    public static final int bc_more_menu_exit_right = bc_more_menu_enter_top_left + 1;
    public static final int bc_more_menu_exit_top = bc_more_menu_exit_right + 1;
    public static final int bc_more_menu_exit_top_left = bc_more_menu_exit_top + 1;
    /**
     * blink and zoomin are assigned in the static block, so unlike the rest they are not
     * compile-time constants and cannot be switch case labels.
     */
    public static final int blink;
    public static final int cycle_7 = 2130968583;
    public static final int prog2_ad = cycle_7 + 1;
    public static final int shake = prog2_ad + 1;
    public static final int spinner2 = shake + 1;
    public static final int swinging = spinner2 + 1;
    public static final int zoomin;

    static{
    	blink = 2130968582;
    	zoomin = 2130968588;
    }
}
