package bc.audioplayer.filter;

import java.io.File;

/**
 * Receives the file or folder a picker dialog chose; the answer tells whether it was accepted.
 */
public interface FileFilter
{
	boolean accept(File file);
}
