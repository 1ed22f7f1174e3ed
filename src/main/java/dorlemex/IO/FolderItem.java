/*
 * Node of a folder tree that keeps its own files and subfolders and running totals for its whole
 * subtree. Each add also walks up the prefix chain, so every ancestor's counts stay current.
 * Iteration visits this folder and every nested folder breadth-first.
 */
package dorlemex.IO;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class FolderItem extends TextSegment implements Iterable<FolderItem>
{
	boolean isRoot = false;

	private ArrayList<SizedEntry> files = new ArrayList<SizedEntry>();
	private ArrayList<FolderItem> folders = new ArrayList<FolderItem>();

	public int fileCount = 0;
	public int folderCount = 0;
	/**
	 * Stays -1 until a positive size is added, so -1 means no bytes counted, not zero bytes.
	 */
	public long totalSize = -1;

	public ArrayList<SizedEntry> getFiles() {
		return files;
	}

	public ArrayList<FolderItem> getFolders() {
		return folders;
	}

	
	
	/**
	 * Sizes of zero or less are ignored. Because of this, a tree of empty files keeps totalSize at
	 * -1 while fileCount still grows.
	 */
	protected void addSize(long l) {
		if (l > 0){
			if (totalSize < 0) {
				totalSize = 0;
			}
			totalSize += l;
		}
	}

	/**
	 * Adding a 100-byte file to a folder two levels below the root adds 1 to fileCount and 100 to
	 * totalSize on the folder, its parent and the root.
	 */
	public void addFile(SizedEntry item) {
		files.add(item);
		this.fileCount++;
		addSize(item.size);
	
		FolderItem parent = this.prefix;
		while (parent != null) {
			parent.fileCount++;
			parent.addSize(item.size);
			parent = parent.prefix;
		}
	}

	/**
	 * Only updates counts on this folder and its ancestors; the added item's own prefix comes from
	 * its constructor's parent argument.
	 */
	public void addFolder(FolderItem item) {
		folders.add(item);
		this.folderCount++;
	
		FolderItem parent = this.prefix;
		while (parent != null) {
			parent.folderCount++;
			parent = parent.prefix;
		}
	}

	@Override
	public Iterator<FolderItem> iterator() {
		return new TreeIterator(this, this);
	}

	public FolderItem(String name, Date accessTime, FolderItem parent, String separator){
		super(name, accessTime, parent, separator);
	}
	
	/**
	 * The argument is passed as the separator, with an empty name and no parent or date, and the
	 * folder is marked as root.
	 */
	public FolderItem(String name) {
		this("", null, null, name);
		this.isRoot = true;
	}

}
