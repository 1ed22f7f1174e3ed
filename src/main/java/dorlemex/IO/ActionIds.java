package dorlemex.IO;

/**
 * Ids of the actions on selected items of the phone explorer (the selection menu), also the
 * action type handed to the share and Bluetooth tasks.
 */
public final class ActionIds
{
	public static final int DELETE = 1;
	public static final int OPEN_WITH = 2;
	public static final int COPY = 3;
	public static final int MOVE = 4;
	public static final int UPLOAD = 5;
	public static final int RENAME = 6;
	public static final int SHARE = 7;
	public static final int BLUETOOTH = 8;
	public static final int PROPERTIES = 9;
	public static final int SHORTCUT = 10;
	// the PC explorer's item and server menus
	public static final int DOWNLOAD = 11;
	public static final int OPEN_IN_PC = 12;
	public static final int EDIT = 13;
	public static final int RESET = 14;
}
