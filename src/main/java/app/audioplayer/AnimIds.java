/*
 * Declares named public int constants that other code reads by field name instead of writing the
 * raw values; the class holds no state and no behaviour of its own.
 */
package app.audioplayer;

public final class AnimIds {
    public static final int bc_more_menu_enter_right = 2130968576;
    public static final int bc_more_menu_enter_top = 2130968577;
    public static final int bc_more_menu_enter_top_left = 2130968578;
    public static final int bc_more_menu_exit_right = 2130968579;
    public static final int bc_more_menu_exit_top = 2130968580;
    public static final int bc_more_menu_exit_top_left = 2130968581;
    public static final int cycle_7 = 2130968583;
    public static final int prog2_ad = 2130968584;
    public static final int shake = 2130968585;
    public static final int spinner2 = 2130968586;
    public static final int swinging = 2130968587;
}
