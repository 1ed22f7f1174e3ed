package com.imaging.loader.core.display;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Stand-in: Universal Image Loader's fade-in displayer under the code's name.
 */
public class FadeDisplayer extends FadeInBitmapDisplayer
{
	public FadeDisplayer(int durationMillis)
	{
		super(durationMillis);
	}
}
