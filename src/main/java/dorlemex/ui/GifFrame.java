package dorlemex.ui;

import android.graphics.Bitmap;

class GifFrame
{
	public Bitmap bitmap; // frame image

	public int delay; // display duration (milliseconds)

	public GifFrame(Bitmap bitmap, int delay)
	{
		this.bitmap = bitmap;
		this.delay = delay;
	}
}
