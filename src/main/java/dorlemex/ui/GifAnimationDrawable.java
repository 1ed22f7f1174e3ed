/*
 * Decodes only the first GIF frame in the constructor so the drawable has a size and a frame to
 * show at once. A GifFrameLoader then reads the remaining frames from the same decoder and appends
 * them. It runs inline when synchronous is true, or on a new thread otherwise. It finally calls
 * notifyListener with the synchronous flag.
 */
package dorlemex.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import dorlemex.helpers.Logger;
import dorlemex.callbacks.BooleanListener;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * AnimationDrawable built from an animated GIF. The first frame is decoded right away; the remaining frames are
 * loaded on a background thread, or in the constructor when synchronous loading is requested.
 */
public class GifAnimationDrawable extends AnimationDrawable
{
	private int frameWidth;
	private int frameHeight;
	GifDecoder decoder;
	Bitmap currentFrame;
	Resources resources;
	boolean framesLoaded;
	/**
	 * Field initializers run before the constructor body, so the loader already holds this
	 * instance when it is started.
	 */
	private Runnable frameLoader = new GifFrameLoader(this);
	final boolean synchronous;

	public GifAnimationDrawable(final InputStream stream, final Resources res)
	{
		this(stream, res, false);
	}

	BooleanListener listener;

	public void setListener(BooleanListener listener)
	{
		this.listener = listener;
	}

	protected void notifyListener()
	{
		if (listener != null)
		{
			listener.onBoolean(synchronous);
		}
	}

	public GifAnimationDrawable(final InputStream stream, final Resources res, boolean synchronous)
	{
		this.resources = res;

		// Wraps the stream in a 32 KB buffer unless it is already a BufferedInputStream.
		final InputStream bis = (BufferedInputStream.class.isInstance(stream) ? stream : new BufferedInputStream(stream, 32768));
		framesLoaded = false;

		decoder = new GifDecoder();
		// This first decode call stops after the first image block. The loader's release call
		// reads the rest.
		decoder.decode(bis);

		currentFrame = decoder.getFrame(0);
		frameHeight = currentFrame.getHeight();
		frameWidth = currentFrame.getWidth();
		Logger.logInfo("First Frame Size : " + frameWidth + "x" + frameHeight + ", Delay : " + decoder.getDelay(0) + ", Loop Count : " + decoder.getLoopCount());

		// Set up the initial display frame
		addFrame(new BitmapDrawable(res, currentFrame), decoder.getDelay(0));
		// The decoder's loop count is 1 unless a NETSCAPE2.0 block sets it. A count of 0 keeps the
		// animation repeating.
		setOneShot(decoder.getLoopCount() != 0);
		setVisible(true, true);

		// prepare for stream load
		this.synchronous = synchronous;

		if(synchronous)
		{
			frameLoader.run();
		}
		else
		{
			new Thread(frameLoader).start();
		}
	}

	@Override
	public int getMinimumHeight()
	{
		// All size getters report the first frame's size.
		return frameHeight;
	}

	@Override
	public int getMinimumWidth()
	{
		return frameWidth;
	}

	@Override
	public int getIntrinsicHeight()
	{
		return frameHeight;
	}

	@Override
	public int getIntrinsicWidth()
	{
		return frameWidth;
	}
}
