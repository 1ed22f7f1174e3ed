package com.imaging.loader.core;

import com.Jm.G6.Ph.G6.J1;
import com.imaging.loader.core.aware.ImageViewAware;

/**
 * Stand-in for the image loader under the name the code uses: it is Universal Image Loader
 * 1.9.5's ImageLoader, with the config and options types of this package handed on to it.
 */
public class ImageLoader extends com.nostra13.universalimageloader.core.ImageLoader
{
	private static volatile ImageLoader instance;

	public static ImageLoader getInstance()
	{
		if(instance==null)
		{
			synchronized(ImageLoader.class)
			{
				if(instance==null)
					instance=new ImageLoader();
			}
		}
		return instance;
	}

	protected ImageLoader()
	{
	}

	public void init(ImageLoaderConfig config)
	{
		init(config.configuration);
	}

	public void displayImage(String uri, ImageViewAware imageAware, DisplayOptions options, J1 listener)
	{
		displayImage(uri, imageAware, options.options, listener);
	}
}
