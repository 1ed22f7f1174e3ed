package com.imaging.loader.core.assist;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

/**
 * Stand-in: memory cache helpers under the code's name, handed on to Universal Image Loader.
 */
public final class CacheUtils
{
	private CacheUtils()
	{
	}

	/**
	 * Removes every cached size of the image at the uri.
	 */
	public static void remove(String imageUri, MemoryCache memoryCache)
	{
		MemoryCacheUtils.removeFromCache(imageUri, memoryCache);
	}
}
