package bc.gallery;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLDecoder;

/**
 * The gallery's downloader, for files and the network alike. It records the details of each image
 * as LocalAwareDownloader does; with decodeUrl set, the URL-decoded uri is requested.
 */
class UrlDecodingLoader extends LocalAwareDownloader
{
	private final boolean decodeUrl;

	UrlDecodingLoader(BCGalleryActivity activity, boolean decodeUrl)
	{
		super(activity, activity);
		this.decodeUrl=decodeUrl;
	}

	@Override
	protected HttpURLConnection createConnection(String imageUri, Object extra) throws IOException
	{
		return super.createConnection(decodeUrl?URLDecoder.decode(imageUri, "UTF-8"):imageUri, extra);
	}
}
