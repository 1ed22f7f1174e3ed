package dorlemex.IO;

import dorlemex.IO.stats.FileCounter;

public class FileTypeSummary extends FileInfo implements FileCounter {

	@Override
	public String getTypeName() {
		// When allTypes is set the superclass type name gets a prefix; otherwise a fixed label is
		// shown whatever the type.
		return allTypes ? "All type of " + super.getTypeName() : "Multiple Types";
	}
	
	@Override
	protected String getExtension() {
		return dorlemex.helpers.PathUtils.toLowerCaseNullSafe(typeName);
	}
	@Override
	public void incrementFileCount() {
		fileCount++;
	}

	boolean allTypes;
	public int fileCount;
	public int folderCount;
	
	@Override
	public String getBaseName() {
		// Appends the separator once and stores it back in path3, so later calls return the same
		// string unchanged.
		if(!path3.endsWith(dorlemex.helpers.StorageUtils.fileSeparator))
			path3 += dorlemex.helpers.StorageUtils.fileSeparator;
		
		return path3;
	}
	@Override
	public void incrementFolderCount() {
		folderCount++;
		
	}
	@Override
	public String getCountDescription() {
		return describeCounts(folderCount, fileCount);
	}
	String typeName;
	public String path3;
}
