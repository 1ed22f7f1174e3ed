/*
 * Holds named integer constants for text entries; four are set in the static block.
 */
package dorlemex.resources;

public final class StringResources {

	public static final int cancel = 2131427453;
	public static final int no_storage_card;
	public static final int not_enough_space;
	public static final int preparing_card;
	public static final int save = 2131427454;
	public static final int saving_image;

	static {
		no_storage_card = 2131427457;
		not_enough_space = 2131427458;
		preparing_card = 2131427456;
		saving_image = 2131427455;
	}

}
