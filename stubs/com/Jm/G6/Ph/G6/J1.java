package com.Jm.G6.Ph.G6;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Stand-in for the image loader's loading listener under the name the code uses: Universal Image
 * Loader's SimpleImageLoadingListener whose started, failed and complete events go to the a(..)
 * methods.
 */
public class J1 extends SimpleImageLoadingListener
{
	/** Loading started. */
	public void a(String imageUri, View view)
	{
	}

	/** Loading failed. */
	public void a(String imageUri, View view, e failReason)
	{
	}

	/** Loading complete. */
	public void a(String imageUri, View view, Bitmap loadedImage)
	{
	}

	@Override
	public void onLoadingStarted(String imageUri, View view)
	{
		a(imageUri, view);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason)
	{
		a(imageUri, view, new e(failReason));
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
	{
		a(imageUri, view, loadedImage);
	}
}
