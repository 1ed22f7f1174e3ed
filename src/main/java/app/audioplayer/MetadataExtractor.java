package app.audioplayer;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import dorlemex.helpers.BitmapUtils;

import java.io.IOException;

@TargetApi(10)
public final class MetadataExtractor {

	/**
	 * Fills the track from the file's tags and returns false if reading fails. A non-file URI
	 * throws before any retriever is created. Fields assigned before a failure keep their new
	 * values.
	 */
	public static boolean extract(Track track, int artSize) throws IOException {
		boolean result = true;
		if (!track.source.uri.getScheme().equals("file")) {
			throw new IllegalArgumentException("Uri scheme is not file");
		}
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(track.source.uri.getPath());
			track.album = retriever
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
			track.artist = retriever
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
			track.bitrate = parseInt(
							retriever
									.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE),
							-1);
			track.trackNumberText = retriever
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER);
			track.genre = retriever
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE);
			track.title = retriever
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
			track.year = parseInt(
					retriever
							.extractMetadata(MediaMetadataRetriever.METADATA_KEY_YEAR),
					-1);
			track.trackNumber = parseInt(
							retriever
									.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER),
							-1);
			track.trackCount = parseInt(
							retriever
									.extractMetadata(MediaMetadataRetriever.METADATA_KEY_NUM_TRACKS),
							-1);
			track.duration = parseLong(
							retriever
									.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION),
							-1);
			track.albumArtist = retriever
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST);
			track.composer = retriever
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_COMPOSER);

			// Left empty, so the track's fillDefaults replaces it with "-".
			track.copyright = "";
			byte[] pictureData = retriever.getEmbeddedPicture();

			if (pictureData != null) {
				Bitmap art = BitmapFactory.decodeByteArray(pictureData, 0,
						pictureData.length);
				// The original bitmap is recycled only when resizing produced a different object.
				// Recycling the one kept in albumArt would leave it unusable. art is null when
				// decoding fails.
				track.albumArt = BitmapUtils.resizeBitmap(art, artSize);
				if (art != null && art != track.albumArt) {
					art.recycle();
				}
			}
		} catch (IllegalArgumentException ex) {
			result = false;
		} catch (RuntimeException ex) {
			result = false;
		} catch (Exception ex) {
			result = false;
		} finally {
			try {
				// A failure while releasing is swallowed, so it never replaces the result or an
				// exception already thrown.
				retriever.release();
			} catch (RuntimeException e) {
			}
		}

		return result;
	}

	/**
	 * Null or non-numeric text gives the fallback. Surrounding spaces are trimmed, so " 7 " gives
	 * 7, while "3/12" gives -1.
	 */
	private static int parseInt(String value, int fallback) {
		if (value == null) {
			return fallback;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/**
	 * Same rules as parseInt: "215000" gives 215000, and null gives the fallback.
	 */
	private static long parseLong(String value, long fallback) {
		if (value == null) {
			return fallback;
		}
		try {
			return Long.parseLong(value.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
