package com.imaging.loader.core.aware;

import android.widget.ImageView;

/**
 * Stand-in: Universal Image Loader's ImageViewAware under the code's name.
 */
public class ImageViewAware extends com.nostra13.universalimageloader.core.imageaware.ImageViewAware
{
	public ImageViewAware(ImageView imageView, boolean checkActualViewSize)
	{
		super(imageView, checkActualViewSize);
	}
}
