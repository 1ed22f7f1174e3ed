package com.imaging.loader.core;

import android.graphics.Bitmap;

import com.imaging.loader.core.assist.ScaleType;
import com.imaging.loader.core.display.FadeDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Stand-in: builds display options through Universal Image Loader's builder.
 */
public final class DisplayOptionsBuilder
{
	private final DisplayImageOptions.Builder builder=new DisplayImageOptions.Builder();

	public DisplayOptionsBuilder showImageOnFail(int drawableId)
	{
		builder.showImageOnFail(drawableId);
		return this;
	}

	public DisplayOptionsBuilder cacheInMemory(boolean cache)
	{
		builder.cacheInMemory(cache);
		return this;
	}

	public DisplayOptionsBuilder cacheOnDisk(boolean cache)
	{
		builder.cacheOnDisk(cache);
		return this;
	}

	public DisplayOptionsBuilder considerExif(boolean consider)
	{
		builder.considerExifParams(consider);
		return this;
	}

	public DisplayOptionsBuilder imageScaleType(ScaleType type)
	{
		builder.imageScaleType(type.type);
		return this;
	}

	public DisplayOptionsBuilder bitmapConfig(Bitmap.Config config)
	{
		builder.bitmapConfig(config);
		return this;
	}

	/**
	 * Sets how a loaded image is put on screen.
	 */
	public DisplayOptionsBuilder postProcessor(FadeDisplayer displayer)
	{
		builder.displayer(displayer);
		return this;
	}

	public DisplayOptions build()
	{
		return new DisplayOptions(builder.build());
	}
}
