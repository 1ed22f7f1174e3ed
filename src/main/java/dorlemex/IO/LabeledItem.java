/*
 * Sized entry carrying a free-text label; the parent gets empty strings for its two text
 * arguments.
 */
package dorlemex.IO;

import java.util.Date;

public class LabeledItem extends SizedEntry {

	public LabeledItem(String label, long size, Date date, FolderItem level) {
		super("", size, date, level, "");
		this.label = label;
	}

	public String label;
}
