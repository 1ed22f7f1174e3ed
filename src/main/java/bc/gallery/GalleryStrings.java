/*
 * Fixed integer ids for string resources; the activity name id supplies the About dialog's title.
 */
package bc.gallery;

public final class GalleryStrings
{
	public static final int bc_gallery_activity_name = 2131427460;
	
    public static final int saving_image = 2131427455;
    public static final int preparing_card = 2131427456;
    public static final int no_storage_card = 2131427457;
    public static final int not_enough_space = 2131427458;
    public static final int save = 2131427454;
    public static final int cancel = 2131427453;
}
