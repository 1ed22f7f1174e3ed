/*
 * Filter item that counts folders through start() and files through addFile(). It reports an "All
 * type of" or "Multiple Types" name and builds its label from the two counts.
 */
package dorlemex.Explorer.Server;

import dorlemex.IO.counting.ContentCounter;

public class TypedFilterItem extends SizeFilterItem implements ContentCounter {
	public int folderCount;
	public int fileCount;
	boolean allTypes;
	public String path2;

	@Override
	public String getTypeName() {
		if (this.allTypes) {
			return "All type of " + super.getTypeName();
		}
		return "Multiple Types";
	}

	@Override
	protected String getExtension() {
		return "";
	}

	@Override
	public void start() {
		++this.folderCount;
	}

	@Override
	public void addFile() {
		++this.fileCount;
	}

	@Override
	public String getParentPath() {
        // Adds a trailing backslash once and stores the result. For example, "C:\Data" becomes
        // "C:\Data\", and later calls return it unchanged.
        if (!this.path2.endsWith("\\")) {
        	String set = this.path2;
        	this.path2 = new StringBuilder(String.valueOf(set)).append("\\").toString();
        }
        return this.path2;
	}

	@Override
	public String getLabel() {
		return this.describeCounts(this.fileCount, this.folderCount);
	}
}
