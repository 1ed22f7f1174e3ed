/*
 * Holds selected FileItem3 entries together with counters and a set of folder paths, and builds a
 * short summary of the selection from those counters.
 */
package dorlemex.IO;

import java.util.ArrayList;
import java.util.HashSet;

public class ItemSelection extends ArrayList<FileItem3> {
	public int itemCount = 0;
	public int folderCount = 0;
	public int fileCount = 0;
	public int ignoredCount = 0;
	private HashSet<String> paths;
	
	public ItemSelection() {
		paths = new HashSet<String>();
	}
	
	@Override
	public void clear() {
		paths.clear();
		// The items are copied before super.clear so that each removed item's icon can still be
		// cleared; the paths and all counters are reset as well.
		ArrayList<FileItem3> currentList = new ArrayList<FileItem3>(this);
		super.clear();
		
		for (FileItem3 item : currentList) {
			item.clearIcon();
		}
		
		itemCount = 0;
		folderCount = 0;
		fileCount = 0;
		ignoredCount = 0;
	}
	
	/**
	 * Empties only the list; the paths and counters keep their values.
	 */
	public void clearList() {
		super.clear();
	}
	
	public void addPath(String path) {
		// Each call counts a folder, so a repeated path is counted twice but stored once.
		++ folderCount;
		paths.add(path);
	}
	
	public boolean containsPath(String path) {
		return paths.contains(path);
	}
	
	/**
	 * Example: itemCount 0, folderCount 2, fileCount 1 and ignoredCount 3 give "First 2 folders 1
	 * file, 3 items ignored". A nonzero itemCount replaces the folder and file parts.
	 */
	public String describe() {
		StringBuilder string = new StringBuilder();
		
		if (itemCount > 0) {
			string.append(itemCount);
			string.append(" item");
			if (itemCount > 1) {
				string.append("s");
			}
		}
		else {
			if (folderCount > 0) {
				string.append(folderCount);
				string.append(" folder");
				
				if (folderCount > 1) {
					string.append("s");
				}
			}
			
			if (fileCount > 0) {
				if (string.length() > 0) {
					string.append(" ");
				}
				string.append(fileCount);
				string.append(" file");
				
				if (fileCount > 1) {
					string.append("s");
				}
			}
		}
		
		if (ignoredCount > 0) {
			string.insert(0, "First ");
			string.append(", ");
			string.append(ignoredCount);
			string.append(" item");
			
			if (ignoredCount > 1) {
				string.append("s");
			}
			
			string.append(" ignored");
		}
		
		return string.toString();
	}
}
