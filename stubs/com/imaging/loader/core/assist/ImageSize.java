package com.imaging.loader.core.assist;

/**
 * Stand-in: an image size under the code's name; it is the size type the loader passes along.
 */
public class ImageSize extends com.Jm.G6.Ph.G6.K
{
	public ImageSize(int width, int height)
	{
		super(width, height);
	}
}
