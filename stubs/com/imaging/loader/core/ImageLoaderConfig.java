package com.imaging.loader.core;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Stand-in: the loader configuration under the code's name, holding Universal Image Loader's.
 */
public final class ImageLoaderConfig
{
	final ImageLoaderConfiguration configuration;

	ImageLoaderConfig(ImageLoaderConfiguration configuration)
	{
		this.configuration=configuration;
	}
}
