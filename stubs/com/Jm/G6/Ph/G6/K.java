package com.Jm.G6.Ph.G6;

import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * Stand-in for the image loader's image size under the name the code uses: a() is the width, b()
 * the height.
 */
public class K extends ImageSize
{
	public K(int width, int height)
	{
		super(width, height);
	}

	public int a()
	{
		return getWidth();
	}

	public int b()
	{
		return getHeight();
	}
}
