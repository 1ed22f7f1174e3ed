/*
 * Fixed int constants kept in one class so other code can use them by name.
 */
package dorlemex.Explorer.Base;

public final class TutorialIds {
	public static final int
		beep = 2131099648,
		tut_add_manually = 2131099650,
		tut_scan_qr = 2131099651;
}
