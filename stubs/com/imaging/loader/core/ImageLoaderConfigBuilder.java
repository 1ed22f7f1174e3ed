package com.imaging.loader.core;

import android.content.Context;

import com.Jm.G6.Ph.s.KN;
import com.imaging.loader.cache.disk.naming.NameGenerator;
import com.imaging.loader.core.assist.QueueOrder;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in: builds the loader configuration through Universal Image Loader's builder. The code
 * gives one downloader for the network and one for local files; the built configuration sends
 * file uris to the local one and every other uri to the network one.
 */
public final class ImageLoaderConfigBuilder
{
	private final ImageLoaderConfiguration.Builder builder;
	private KN networkDownloader;
	private KN localDownloader;

	public ImageLoaderConfigBuilder(Context context)
	{
		builder=new ImageLoaderConfiguration.Builder(context);
	}

	public ImageLoaderConfigBuilder threadPoolSize(int size)
	{
		builder.threadPoolSize(size);
		return this;
	}

	public ImageLoaderConfigBuilder memoryCacheSize(int bytes)
	{
		builder.memoryCacheSize(bytes);
		return this;
	}

	public ImageLoaderConfigBuilder diskCacheFileNamer(NameGenerator generator)
	{
		builder.diskCacheFileNameGenerator(generator);
		return this;
	}

	/**
	 * The built configuration always has Universal Image Loader's default disk cache.
	 */
	public ImageLoaderConfigBuilder useDiskCache()
	{
		return this;
	}

	public ImageLoaderConfigBuilder threadPriority(int priority)
	{
		builder.threadPriority(priority);
		return this;
	}

	public ImageLoaderConfigBuilder imageDownloader(KN downloader)
	{
		networkDownloader=downloader;
		return this;
	}

	public ImageLoaderConfigBuilder localDownloader(KN downloader)
	{
		localDownloader=downloader;
		return this;
	}

	public ImageLoaderConfigBuilder tasksProcessingOrder(QueueOrder order)
	{
		builder.tasksProcessingOrder(order.type);
		return this;
	}

	public ImageLoaderConfig build()
	{
		final KN network=networkDownloader;
		final KN local=localDownloader!=null?localDownloader:networkDownloader;
		if(network!=null)
		{
			builder.imageDownloader(new ImageDownloader()
			{
				@Override
				public InputStream getStream(String imageUri, Object extra) throws IOException
				{
					return (Scheme.ofUri(imageUri)==Scheme.FILE?local:network).getStream(imageUri, extra);
				}
			});
		}
		return new ImageLoaderConfig(builder.build());
	}
}
