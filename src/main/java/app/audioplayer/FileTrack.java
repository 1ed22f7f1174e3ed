/*
 * A Track backed by a local file: its status check returns 4 when the file is missing, and
 * otherwise 1 or 2 depending on whether metadata extraction succeeded.
 */
package app.audioplayer;

import android.os.Build;

import dorlemex.model.FileEntry;

import java.io.File;
import java.io.IOException;

public final class FileTrack extends Track {

	public FileTrack(final FileEntry source, final String displayName) {
		super(source, displayName);
	}

	@Override
	protected int readStatus(int cacheFlags, final PlayerListener callback) throws IOException {
		File file = new File(source.uri.getPath());		
		if(!file.exists()) {
			return 4;
		}
		
		// Below API level 10, extraction is skipped and 2 is returned.
		if(Build.VERSION.SDK_INT >= 10) {
			boolean extracted = MetadataExtractor.extract(this, cacheFlags);
			return extracted ? 1 : 2;
		} else {
			return 2;
		}
	}
	
}
