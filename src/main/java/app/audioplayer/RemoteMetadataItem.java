/*
 * A track whose tags and cover art come from an HTTP request rather than from the file itself.
 * readStatus builds a URL from the entry and fetches it. If the server identifies as WL Server
 * with Server-Version at least 1 and answers 200, it copies the tag headers and any image body
 * into the track's fields. reset disconnects a request still in flight. Once the item is marked
 * failed, every later resolveStatus call signals the listener again before delegating.
 */
package app.audioplayer;

import android.graphics.BitmapFactory;
import android.net.Uri;

import dorlemex.helpers.Logger;
import dorlemex.model.ImageEntry;
import dorlemex.http.HttpFetcher;

import java.io.BufferedInputStream;
import java.io.IOException;

public final class RemoteMetadataItem extends Track {

	/**
	 * volatile so a reset from another thread sees the request that is blocking in fetch; it is
	 * cleared once fetch returns.
	 */
	volatile HttpFetcher activeRequest;
	boolean failed = false;

	public RemoteMetadataItem(ImageEntry entry, String message) {
		super(entry, message);
	}

	@Override
	public int resolveStatus(int code, PlayerListener listener) throws IOException {
		if (failed) {
			markFailed(listener);
		}
		return super.resolveStatus(code, listener);
	}

	@Override
	protected void reset() {
		HttpFetcher httpFetcher = this.activeRequest;
		if (httpFetcher != null) {
			httpFetcher.disconnect();
			Logger.logInfo("MetaBG", "Aborting 2");
		}
	}

	// Returns 1 when the metadata was read, 4 when the server does not know the item, 2 otherwise
	@Override
	protected int readStatus(int code, PlayerListener listener) {
		ImageEntry imageEntry = (ImageEntry) this.source;
		Uri uri = imageEntry.toUri(code);
		// A valid entry that yields no URL for this code counts as a failure; an invalid one just
		// returns 2.
		if (uri == null && imageEntry.isValid()) {
			markFailed(listener);
		}
		if (uri == null) {
			return 2;
		}
		try {
			String url = uri.toString();
			HttpFetcher fetcher = new HttpFetcher(url);
			this.activeRequest = fetcher;
			fetcher.fetch();
			this.activeRequest = null;
			try {
				if (fetcher.server.startsWith("WL Server")) {
					boolean supported = fetcher.getHeaderInt("Server-Version", Integer.valueOf(-1)).intValue() >= 1;
					if (!supported) {
						markFailed(listener);
					} else if (fetcher.responseCode == 200) {
						if (fetcher.contentLength > 0 && fetcher.contentType.startsWith("image")) {
							albumArt = BitmapFactory.decodeStream(new BufferedInputStream(fetcher.getStream(), 8192), null, new BitmapFactory.Options());
						}
						album = fetcher.getHeader("Album");
						albumArtist = fetcher.getHeader("AlbumArtist");
						composer = fetcher.getHeader("Composer");
						artist = fetcher.getHeader("Artist");
						bc_notice = fetcher.getHeader("Comment");
						genre = fetcher.getHeader("Genre");
						title = fetcher.getHeader("Title");
						trackNumber = fetcher.getHeaderInt("Track", -1);
						trackCount = fetcher.getHeaderInt("TrackCount", -1);
						year = fetcher.getHeaderInt("Year", -1);
						duration = fetcher.getHeaderInt("Duration", -1).intValue();
						copyright = fetcher.getHeader("Copyright");
						bitrate = fetcher.getHeaderInt("Bitrate", -1);
						return 1;
					} else if (fetcher.responseCode == 404) {
						return 4;
					}
				}
			} finally {
				fetcher.disconnectQuietly();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 2;
	}

	/**
	 * Sets the sticky failed flag and reports it to the listener through onIndexChanged(1).
	 */
	private void markFailed(PlayerListener listener) {
		this.failed = true;
		if (listener != null) {
			listener.onIndexChanged(1);
		}
	}
}
