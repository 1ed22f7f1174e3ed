/*
 * Extends the image loader's downloader so each fetch also reports file details to the activity
 * before the stream is returned. Network fetches report the byte size, and local file reads report
 * both the size and the modification time.
 */
package bc.gallery;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.util.Date;

class LocalAwareDownloader extends com.nostra13.universalimageloader.core.download.BaseImageDownloader
{
	final BCGalleryActivity activity;
	
	public LocalAwareDownloader(BCGalleryActivity callbacks, Context context)
	{
		super(context);
		activity = callbacks;
	}
	
	@Override
	protected HttpURLConnection createConnection(String imageUri, Object extra) throws IOException
	{
		// The connection comes from the superclass first, so the content length is read from a
		// connection the downloader has already set up.
		final HttpURLConnection conn = super.createConnection(imageUri, extra);
		
		// The uri is URL-decoded before it is used as a key. The length is -1 when the server
		// sends no content length, and no date is known for a network image.
		activity.setFileInfo(URLDecoder.decode(imageUri, "UTF-8"), conn.getContentLength(), null);
		
		return conn;
	}
	
	@Override
	protected InputStream getStreamFromFile(String imageUri, Object extra) throws IOException
	{
		final String filePath = com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.crop(imageUri);
		final File imageFile = new File(filePath);
		
		// File.length and File.lastModified both return 0 for a missing file. In that case the
		// reported size is 0 and the date is the epoch, and this happens before the superclass
		// tries to open the file.
		activity.setFileInfo(imageUri, imageFile.length(), new Date(imageFile.lastModified()));
		
		return super.getStreamFromFile(imageUri, extra);
	}
}
