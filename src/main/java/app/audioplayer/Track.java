package app.audioplayer;

import android.graphics.Bitmap;
import android.text.TextUtils;

import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.StorageUtils;
import dorlemex.model.CacheEntry;
import dorlemex.model.FileEntry;
import dorlemex.model.ImageEntry;

import java.io.IOException;

/**
 * A playable entry plus its metadata. Empty text fields are always replaced by placeholders via
 * fillDefaults.
 */
public abstract class Track {
	public final CacheEntry source;

	public Track(CacheEntry entry, String description) {
		this.source = entry;
		this.path = description;
		this.isMp3 = source.name.equals(".mp3");
		fillDefaults();
	}

	// Metadata
	public String album = null;
	public String artist = null;
	public String trackNumberText = null;
	public String genre = null;
	public String title = null;
	public int trackNumber = -1;
	public int trackCount = -1;
	public int year = -1;
	public long duration = -1;
	public String albumArtist = null;
	public String composer = null;
	public String copyright = null;
	public String bc_notice = null;
	public int bitrate = -1;
	public Bitmap albumArt = null;
	/**
	 * -1 means the status has not been read yet. The field is volatile because resolveStatus runs
	 * on a background task while other threads may read or clear it.
	 */
	protected volatile int cachedStatus = -1;

	public boolean selected = false;

	protected boolean isMp3 = false;

	protected abstract int readStatus(int artSize, PlayerListener listener)
			throws IOException;

	protected void reset() {
	}

	/**
	 * Non-mp3 tracks always return 3 without reading the file. Otherwise a cached status is
	 * reused, or the file is read once.
	 */
	public int resolveStatus(int artSize, PlayerListener listener)
			throws IOException {
		int result;

		if (!isMp3) {
			result = 3;
		} else if (cachedStatus != -1) {
			result = cachedStatus;
		} else {
			result = readStatus(artSize, listener);

			// Reading may leave fields null or empty, so the placeholders are filled in again
			// afterwards.
			fillDefaults();
			// status 4 is not cached, so the file is read again next time
			if (result == 1
					|| result != 4) {
				cachedStatus = result;
			}
		}

		return result;
	}

	/**
	 * Only empty fields are filled, so values that were read are kept. The title falls back to the
	 * source title and then to "Unknown".
	 */
	void fillDefaults() {
		if (TextUtils.isEmpty(title)) {
			title = StorageUtils.fileNameWithoutExtension(source.getTitle());
			if (TextUtils.isEmpty(title)) {
				title = "Unknown";
			}
		}

		if (TextUtils.isEmpty(album)) {
			album = "Unknown";
		}

		if (TextUtils.isEmpty(artist)) {
			artist = "Unknown";
		}

		if (TextUtils.isEmpty(trackNumberText)) {
			trackNumberText = "-";
		}

		if (TextUtils.isEmpty(albumArtist)) {
			albumArtist = "Unknown";
		}

		if (TextUtils.isEmpty(composer)) {
			composer = "Unknown";
		}

		if (TextUtils.isEmpty(copyright)) {
			copyright = "-";
		}
	}

	@Override
	public String toString() {
		return title;
	}

	public String path = null;

	/**
	 * Compares the source URIs ignoring case. It is false for a null track or a track without a
	 * source.
	 */
	public boolean isSameFile(Track track) {
		return track != null && track.source != null
				&& this.source.uri.toString().equalsIgnoreCase(
						track.source.uri.toString());
	}

	/**
	 * Resetting to -1 makes the next resolveStatus read the file again.
	 */
	public void clearCache() {
		albumArt = null;
		cachedStatus = -1;
	}

	/**
	 * Type 1 becomes a FileTrack and type 2 a RemoteMetadataItem. Any other type is reported and
	 * returns null, so callers must handle null.
	 */
	public static Track create(CacheEntry entry, String description) {
		Track result = null;

		if (entry.type == 1) {
			result = new FileTrack((FileEntry) entry, description);
		} else if (entry.type == 2) {
			result = new RemoteMetadataItem((ImageEntry) entry, description);
		} else {
			CrashReporter.reportError("WTF");
		}

		return result;
	}

	public boolean isPlayable() {
		return source.isValid() ;
	}
}
