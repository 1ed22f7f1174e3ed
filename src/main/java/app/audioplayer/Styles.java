package app.audioplayer;

/**
 * Style resource ids written as literals. Each value must equal the id of the same-named style in
 * the compiled resources, or the wrong style is applied.
 */
public final class Styles {
	public final static int SolidDialogWhite = 0x7f0c0004;
	public final static int SolidDialogWhite_NoTitle = 0x7f0c0005;
	public final static int DialogBlack_NoTitle = 0x7f0c0003;
	public final static int DialogBlack = 0x7f0c0002;
	public final static int CurrentDirPathInfoDialog = 0x7f0c0001;
	public final static int MenuBarMoreMenuDialog = 0x7f0c0000;
	public final static int MenuBarMoreMenuDialogAnimationFromRight = 0x7f0c000a;
	public final static int BCButton = 0x7f0c0006;
	public final static int BCButtonForWhite = 0x7f0c0007;
	public final static int MenuBarMoreMenuDialogAnimationFromTopLeft = 0x7f0c0009;
	public final static int SecondLineTextInfo = 0x7f0c000b;
	public final static int MenuBarMoreMenuDialogAnimationFromTop = 0x7f0c0008;
	public final static int NotificationTitle = 0x7f0c000c;
	public final static int NotificationText = 0x7f0c000d;
}
