/*
 * Folder item backed by a File, taking its name and last-modified date, plus helpers that flatten
 * a folder's files into arrays.
 */
package dorlemex.IO;

import dorlemex.helpers.StorageUtils;

import java.io.File;
import java.util.Date;

public final class FileNode extends FolderItem {

	public File file;

	public FileNode( File _file, FolderItem _parent ) {
		super(_file.getName(), new Date(_file.lastModified()), _parent, StorageUtils.fileSeparator);
		file = _file;
	}

	/**
	 * The array size comes from folder.fileCount, which must match the files visited across the
	 * folder's subitems; each entry must be a FileItem, or the cast throws.
	 */
	public static String[] collectPaths( FolderItem folder ) {
		String[] results = new String[ folder.fileCount ];
		int i = 0;

		for( FolderItem subitem : folder ) {
			for ( SizedEntry item : subitem.getFiles() ) {
				results[i++] = ((FileItem)item).file.getAbsolutePath();
			}
		}

		return results;
	}

	public static File[] collectFiles( FolderItem folder ) {
		File[] results = new File[ folder.fileCount ];
		int i = 0;

		for( FolderItem subitem : folder ) {
			for ( SizedEntry item : subitem.getFiles() ) {
				results[i++] = ((FileItem)item).file;
			}
		}

		return results;
	}

}
