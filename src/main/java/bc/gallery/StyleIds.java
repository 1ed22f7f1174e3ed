/*
 * Holds style resource ids as int constants. DialogBlack and MenuBarMoreMenuDialogAnimationFromTop
 * are blank finals set in the static block, so they are not compile-time constants and are read
 * from this class whenever they are used. The others are literals that javac inlines into their
 * users.
 */
package bc.gallery;

public final class StyleIds {
	public static final int CurrentDirPathInfoDialog = 2131492865;
	public static final int DialogBlack;
	public static final int DialogBlack_NoTitle = 2131492867;
	public static final int SolidDialogWhite = 2131492868;
	public static final int SolidDialogWhite_NoTitle = 2131492869;
	public static final int MenuBarMoreMenuDialog = 2131492864;
	public static final int MenuBarMoreMenuDialogAnimationFromTopLeft = 2131492873;
	public static final int MenuBarMoreMenuDialogAnimationFromTop;
	public static final int MenuBarMoreMenuDialogAnimationFromRight = 2131492874;
	public static final int SecondLineTextInfo = 2131492875;
	public static final int BCButton = 2131492870;
	public static final int BCButtonForWhite = 2131492871;

	static {
		// Each blank final gets exactly one assignment here, during class initialization.
		DialogBlack = 2131492866;
		MenuBarMoreMenuDialogAnimationFromTop = 2131492872;
	}
}
