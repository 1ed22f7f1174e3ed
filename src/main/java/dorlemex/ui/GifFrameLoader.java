/*
 * Reads every remaining frame of a GifAnimationDrawable's decoder, appends each one to the
 * animation, drops the decoder and notifies the drawable's listener.
 */
package dorlemex.ui;

import android.graphics.drawable.BitmapDrawable;

import dorlemex.helpers.Logger;

class GifFrameLoader implements Runnable
{
	final GifAnimationDrawable drawable;

	GifFrameLoader(GifAnimationDrawable drawable)
	{
		this.drawable = drawable;
	}

	@Override
	public void run()
	{
		// release reads all remaining frames, because decode has already set the decoder to read
		// past the first frame, and then closes the stream.
		drawable.decoder.release();

		final int frameCount = drawable.decoder.getFrameCount();

		// Starts at 1 because the constructor already added frame 0.
		for (int i = 1; i < frameCount; i++)
		{
			drawable.currentFrame = drawable.decoder.getFrame(i);
			int duration = drawable.decoder.getDelay(i);
			drawable.addFrame(new BitmapDrawable(drawable.resources, drawable.currentFrame), duration);
			Logger.logInfo("Frame " + i + ", Delay : " + duration);
		}

		drawable.framesLoaded = true;
		drawable.decoder = null;

		drawable.notifyListener();
	}
}
