/*
 * Wraps a File as a FileEntry; anything that is not a regular file, such as a directory, gets size
 * 0 instead of its length.
 */
package dorlemex.IO;

import dorlemex.helpers.PathUtils;

import java.io.File;
import java.util.Date;

public final class FileItem2 extends FileEntry {
	public File file;

	public FileItem2(File file) {
		super(file.getName(), PathUtils.getExtension(file.getName()), new Date(file.lastModified()),
				file.isFile() ? file.length() : 0L);
		this.file = file;
	}
}
