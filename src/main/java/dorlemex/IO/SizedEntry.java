/*
 * TextSegment that also records a size in a public long field.
 */
package dorlemex.IO;

import java.util.Date;

public class SizedEntry extends TextSegment {
	public long size;

	public SizedEntry(String title, long size, Date modified, FolderItem parent, String path) {
		super(title, modified, parent, path);
		this.size = size;
	}
}
