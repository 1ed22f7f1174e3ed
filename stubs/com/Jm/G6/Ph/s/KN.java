package com.Jm.G6.Ph.s;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Stand-in for the image loader's base downloader under the name the code uses: Universal Image
 * Loader's BaseImageDownloader, where a(..) opens a network connection and b(..) the stream of a
 * local file, so subclasses can hook into both.
 */
public class KN extends BaseImageDownloader
{
	public KN(Context context)
	{
		super(context);
	}

	protected HttpURLConnection a(String imageUri, Object extra) throws IOException
	{
		return super.createConnection(imageUri, extra);
	}

	/**
	 * Null when the file can't be read; the loader then reports the image as failed.
	 */
	protected InputStream b(String imageUri, Object extra)
	{
		try
		{
			return super.getStreamFromFile(imageUri, extra);
		}
		catch(IOException ex)
		{
			return null;
		}
	}

	@Override
	protected HttpURLConnection createConnection(String url, Object extra) throws IOException
	{
		return a(url, extra);
	}

	@Override
	protected InputStream getStreamFromFile(String imageUri, Object extra) throws IOException
	{
		return b(imageUri, extra);
	}
}
