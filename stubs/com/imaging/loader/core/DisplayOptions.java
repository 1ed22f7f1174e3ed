package com.imaging.loader.core;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Stand-in: display options under the code's name, holding Universal Image Loader's.
 */
public final class DisplayOptions
{
	final DisplayImageOptions options;

	DisplayOptions(DisplayImageOptions options)
	{
		this.options=options;
	}
}
