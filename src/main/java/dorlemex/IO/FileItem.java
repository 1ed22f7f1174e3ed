/*
 * Wraps a java.io.File as a SizedEntry filed under a FolderItem. Name, length and modification
 * time are read once, at construction. createRootFolder builds a root FolderItem holding the file
 * as its single entry.
 */
package dorlemex.IO;

import dorlemex.helpers.StorageUtils;

import java.io.File;
import java.util.Date;

public final class FileItem extends SizedEntry
{
    public File file;

    public FileItem(File file, FolderItem folder) {
        super(file.getName(), file.length(), new Date(file.lastModified())
        		, folder, StorageUtils.fileSeparator);
        this.file = file;
    }
    
	public static FolderItem createRootFolder(File file) {
		FolderItem root = new FolderItem(StorageUtils.fileSeparator);
		FileItem rootFile = new FileItem(file, root);
		root.addFile(rootFile);
		return root;
	}
    
}
