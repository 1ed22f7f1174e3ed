package com.Jm.G6.Ph.s;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

/**
 * Stand-in for the image loader's uri schemes under the name the code uses; c(uri) strips the
 * scheme prefix, as Universal Image Loader's Scheme.crop does.
 */
public enum CM
{
	FILE(ImageDownloader.Scheme.FILE);

	private final ImageDownloader.Scheme scheme;

	CM(ImageDownloader.Scheme scheme)
	{
		this.scheme=scheme;
	}

	public String c(String uri)
	{
		return scheme.crop(uri);
	}
}
