package dorlemex.ui;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller
{
	private double scaleFactor;
	private double oneShotScale;

	public ScaledScroller(final Context context, final Interpolator interpolator)
	{
		super(context, interpolator);

		oneShotScale = scaleFactor = 1.0f;
	}

	public void setScaleFactor(final double scale)
	{
		scaleFactor = scale;
	}

	public void setOneShotScale(final double scale)
	{
		oneShotScale = scale;
	}

	/**
	 * Scales the duration by the scale factor and the one-shot scale; the one-shot scale is reset after each scroll.
	 */
	@Override
	public void startScroll(final int startX, final int startY, final int dx, final int dy, final int duration)
	{
		super.startScroll(startX, startY, dx, dy, (int) (duration*scaleFactor*oneShotScale));
		oneShotScale = 1.0f;
	}
}
