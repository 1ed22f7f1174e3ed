package bc.audioplayer.filter;

import java.io.File;

/**
 * Receives the files a multi-selection picker chose; the answer tells whether they were accepted.
 */
public interface FileArrayFilter
{
	boolean accept(File[] files);
}
