/*
 * List item that carries a FileOperation and an overwrite flag; all instances share one id, drawn
 * once from nextId.
 */
package dorlemex.IO;

public final class SizeLimitedItem extends ListItem {
	public static final int sharedId = nextId();
	public final FileOperation callback;
	public final boolean overwrite;

	public SizeLimitedItem(String title, boolean overwrite, FileOperation callback) {
		super(title, sharedId, -1);
		this.callback = callback;
		this.overwrite = overwrite;
	}
}
