/*
 * Constants that alias style resource ids used by the explorer's dialogs, menus, text, buttons,
 * progress view and theme, so other classes reach them through one place.
 */
package dorlemex.Explorer.Base;

public final class StyleIds {

	// Sub styles
	public static final int DialogBlack = R.style.AppTheme_DialogBlack;
	public static final int DialogBlack_NoTitle = R.style.AppTheme_DialogBlack_NoTitle;
	/**
	 * This maps to a style under CurrDirWhiteTxt, and the constant below maps to
	 * SolidDialogWhite_NoTitle.
	 */
	public static final int SolidDialogWhite = R.style.CurrDirWhiteTxt_SolidDialogWhite;
	public static final int SolidDialogWhite_NoTitle = R.style.SolidDialogWhite_NoTitle;
	
	// Custom Styles
	public static final int CurrentDirPathInfoDialog = R.style.CurrentDirPath_InfoDialog_BlackText;
	public static final int MenuBarMoreMenuDialog = R.style.MenuBar_MoreMenuDialog;
	/**
	 * These three map to the MoreMenuDialog drop-down animation styles for top, top-left and
	 * right.
	 */
	public static final int MenuBarMoreMenuDialogAnimationFromTop = R.style.MoreMenuDialog_AnimationDropDownFromTop;
	public static final int MenuBarMoreMenuDialogAnimationFromTopLeft = R.style.MoreMenuDialog_AnimationDropDownFromTopLeft;
	public static final int MenuBarMoreMenuDialogAnimationFromRight = R.style.MoreMenuDialog_AnimationDropDownFromRight;
	public static final int SecondLineTextInfo = R.style.SecondLineTextInfo;
	
	// Text Styles
	public static final int NotificationTitle = R.style.TextViewAsNotificationTitle;
	public static final int NotificationText = R.style.TextViewAsNotificationText;
	
	// Edit Text
	public static final int EditTextAppTheme = R.style.EditTextAppTheme;
	/**
	 * The BC constants map to a shadowed text view style, a button style and a button style named
	 * for white backgrounds.
	 */
	public static final int BCTextViewWithShadow = R.style.BCTextViewWithShadow;
	public static final int BCButton = R.style.BCButton;
	public static final int BCButtonForWhite = R.style.BCButtonForWhite;
	public static final int ProgressHUD = R.style.ProgressHUD;
	
	//Dialog
	public static final int TransparentDialog = R.style.TransparentDialog;
	
	public static final int BCExplorerTheme = R.style.BCExplorerTheme;
	
}
