package imagezoom.widget.touch.view.base;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Stand-in for the zoomable image view the code was built on (no registry serves it): an ImageView
 * that fits its image into the view, zooms with a pinch or a double tap, pans a zoomed image and
 * reports single taps. The scale is the zoom over the fitted image, 1 when not zoomed.
 */
public class ZoomImageView extends ImageView
{
	private static final float MAX_SCALE=4f;
	private static final float DOUBLE_TAP_SCALE=2f;

	private final Matrix baseMatrix=new Matrix();
	private final Matrix zoomMatrix=new Matrix();
	private final Matrix displayMatrix=new Matrix();
	private final float[] values=new float[9];
	private DisplayType displayType=DisplayType.FIT_IF_BIGGER;
	private SingleTapCallback singleTapCallback;
	private GestureDetector gestureDetector;
	private ScaleGestureDetector scaleDetector;

	public ZoomImageView(Context context)
	{
		this(context, null, 0);
	}

	public ZoomImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	protected void init(Context context, AttributeSet attrs, int defStyle)
	{
		setScaleType(ScaleType.MATRIX);
		gestureDetector=new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
		{
			@Override
			public boolean onDown(MotionEvent e)
			{
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e)
			{
				if(singleTapCallback!=null)
					singleTapCallback.onSingleTap();
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e)
			{
				zoomTo(getScale()>1f?1f:DOUBLE_TAP_SCALE, e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy)
			{
				if(getScale()<=1f)
					return false;
				zoomMatrix.postTranslate(-dx, -dy);
				applyMatrix();
				return true;
			}
		});
		scaleDetector=new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener()
		{
			@Override
			public boolean onScale(ScaleGestureDetector detector)
			{
				zoomTo(getScale()*detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
	}

	public void setSingleTapListener(SingleTapCallback callback)
	{
		singleTapCallback=callback;
	}

	public void setDisplayType(DisplayType type)
	{
		displayType=type;
		fitImage();
	}

	public float getScale()
	{
		zoomMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/**
	 * Zooms around the centre of the view; a scale of 1 shows the fitted image.
	 */
	public void zoomTo(float scale)
	{
		zoomTo(scale, getWidth()/2f, getHeight()/2f);
	}

	protected void zoomTo(float scale, float centerX, float centerY)
	{
		scale=Math.max(1f, Math.min(MAX_SCALE, scale));
		float factor=scale/getScale();
		zoomMatrix.postScale(factor, factor, centerX, centerY);
		applyMatrix();
	}

	@Override
	public void setImageDrawable(Drawable drawable)
	{
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		scaleDetector.onTouchEvent(event);
		if(!scaleDetector.isInProgress())
			gestureDetector.onTouchEvent(event);
		return true;
	}

	// Centres the drawable, scaled down when it is bigger than the view, and drops any zoom.
	private void fitImage()
	{
		Drawable drawable=getDrawable();
		if(zoomMatrix==null)
			return;
		zoomMatrix.reset();
		baseMatrix.reset();
		int viewWidth=getWidth();
		int viewHeight=getHeight();
		if(drawable==null||viewWidth<=0||viewHeight<=0)
		{
			applyMatrix();
			return;
		}
		float width=drawable.getIntrinsicWidth();
		float height=drawable.getIntrinsicHeight();
		if(width>0&&height>0)
		{
			float scale=Math.min(viewWidth/width, viewHeight/height);
			if(displayType==DisplayType.FIT_IF_BIGGER)
				scale=Math.min(scale, 1f);
			baseMatrix.setScale(scale, scale);
			baseMatrix.postTranslate((viewWidth-width*scale)/2f, (viewHeight-height*scale)/2f);
		}
		applyMatrix();
	}

	// Keeps a zoomed image over the view (centred on an axis where it is smaller) and shows it.
	private void applyMatrix()
	{
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(zoomMatrix);
		Drawable drawable=getDrawable();
		if(drawable!=null)
		{
			RectF rect=new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			displayMatrix.mapRect(rect);
			float dx=shift(rect.left, rect.right, getWidth());
			float dy=shift(rect.top, rect.bottom, getHeight());
			zoomMatrix.postTranslate(dx, dy);
			displayMatrix.postTranslate(dx, dy);
		}
		setImageMatrix(displayMatrix);
	}

	private static float shift(float start, float end, int size)
	{
		if(end-start<=size)
			return (size-(end-start))/2f-start;
		if(start>0)
			return -start;
		if(end<size)
			return size-end;
		return 0;
	}
}
