/*
 * Holds named integer constants for dialog and button styles, some assigned inline and some in the
 * static block.
 */
package dorlemex.resources;

public final class DialogResources {

	public static final int CurrentDirPathInfoDialog = 2131492865;
	public static final int BCButton                 = 2131492870;
	public static final int BCButtonForWhite         = 2131492871;
	public static final int SolidDialogWhite         = 2131492868;
	public static final int SolidDialogWhite_NoTitle = 2131492869;
	/**
	 * These five are set in the static block, so they are not compile-time constants: they are not
	 * inlined into callers and cannot serve as switch case labels.
	 */
	public static final int SecondLineTextInfo;
	public static final int DialogBlack;
	public static final int DialogBlack_NoTitle;
	public static final int MenuBarMoreMenuDialog;
	public static final int MenuBarMoreMenuDialogAnimationFromRight;
	public static final int MenuBarMoreMenuDialogAnimationFromTop  = 2131492872;
	public static final int MenuBarMoreMenuDialogAnimationFromTopLeft = 2131492873;

	static {
		DialogBlack = 2131492866;
		DialogBlack_NoTitle = 2131492867;
		MenuBarMoreMenuDialog = 2131492864;
		MenuBarMoreMenuDialogAnimationFromRight = 2131492874;
		SecondLineTextInfo = 2131492875;
	}


}
