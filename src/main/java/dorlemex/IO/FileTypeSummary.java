/*
 * Counts folders and files during a content count and describes a type group: start adds a folder,
 * addFile adds a file, and getLabel reports both totals.
 */
package dorlemex.IO;

import dorlemex.IO.counting.ContentCounter;

public class FileTypeSummary extends FileInfo implements ContentCounter {

	@Override
	public String getTypeName() {
		return allTypes ? "All type of " + super.getTypeName() : "Multiple Types";
	}
	
	@Override
	protected String getExtension() {
		return dorlemex.helpers.PathUtils.toLowerCaseNullSafe(typeName);
	}
	@Override
	public void addFile() {
		fileCount++;
	}

	boolean allTypes;
	public int fileCount;
	public int folderCount;
	
	@Override
	public String getParentPath() {
		// Appends a separator once and keeps it in path3, so later calls return the same string;
		// path3 must be non-null.
		if(!path3.endsWith(dorlemex.helpers.StorageUtils.fileSeparator))
			path3 += dorlemex.helpers.StorageUtils.fileSeparator;
		
		return path3;
	}
	@Override
	public void start() {
		folderCount++;
		
	}
	@Override
	public String getLabel() {
		return describeCounts(folderCount, fileCount);
	}
	String typeName;
	public String path3;
}
