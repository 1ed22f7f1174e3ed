package com.imaging.loader.core.assist;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Stand-in: the decoding scale type under the code's name, mapped to Universal Image Loader's.
 */
public enum ScaleType
{
	EXACTLY(ImageScaleType.EXACTLY);

	public final ImageScaleType type;

	ScaleType(ImageScaleType type)
	{
		this.type=type;
	}
}
