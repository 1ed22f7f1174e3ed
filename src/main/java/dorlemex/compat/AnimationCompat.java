/*
 * Keeps per-view alpha, scale, rotation, pivot and translation values, and applies them through a
 * zero-length Animation attached to the view, so every draw picks them up in applyTransformation.
 * getInstance reuses the instance stored for a view while it is still that view's animation, and
 * otherwise creates and attaches a new one. The translation setters work out the view's
 * transformed bounds before and after each change, then invalidate the union of the two on the
 * parent so both areas repaint.
 */
package dorlemex.compat;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Simulates view alpha and translation on older platforms
 * using Animation.applyTransformation.
 */
public final class AnimationCompat extends Animation
{
	/**
	 * Parses the SDK string, so this is true only for API levels below 11.
	 */
	public static final boolean isLegacySdk = Integer.valueOf(Build.VERSION.SDK) < 11;
	/**
	 * Weak keys let a view be garbage-collected even while it still has an entry here.
	 */
	private static final WeakHashMap<View, AnimationCompat> boundViews = new WeakHashMap<View, AnimationCompat>();
	private final Camera camera = new Camera();
	private float alpha = 1, scaleX = 1, scaleY = 1;
	private float translationX, translationY;
	private float rotationX, rotationY, rotationZ;
	private float pivotX, pivotY;
	private boolean hasPivot;
	private final WeakReference<View> viewRef;
	private final RectF prevBounds = new RectF();
	private final RectF bounds = new RectF();
	private final Matrix transformMatrix = new Matrix();

	public static AnimationCompat getInstance(View target)
	{
		AnimationCompat temp = boundViews.get(target);
		// If the view's animation has been replaced or cleared, the stored instance no longer
		// draws, so a fresh one is bound in its place.
		boolean instanceIsBound = temp != null && temp == target.getAnimation();

		if (!instanceIsBound)
		{
			temp = new AnimationCompat(target);
			boundViews.put(target, temp);
		}

		return temp;
	}

	private AnimationCompat(View target)
	{
		// Zero duration combined with fill-after keeps the transformation in effect after the
		// animation ends, so the values stay visible.
		setDuration(0);
		setFillAfter(true);

		target.setAnimation(this);
		viewRef = new WeakReference<View>(target);
	}

	public void setAlpha(float a)
	{
		// An unchanged value skips the redraw.
		if (alpha != a)
		{
			alpha = a;

			View v = viewRef.get();

			if (v != null)
			{
				// Alpha does not move the view's bounds, so invalidating the view itself is
				// enough.
				v.invalidate();
			}
		}
	}

	public void setTranslationX(float tx)
	{
		if (translationX != tx)
		{
			// Must run before the field changes, so that prevBounds holds the old position to
			// repaint.
			saveBounds();
			translationX = tx;
			invalidateBounds();
		}
	}

	public void setTranslationY(float ty)
	{
		if (translationY != ty)
		{
			saveBounds();
			translationY = ty;
			invalidateBounds();
		}
	}

	private void saveBounds()
	{
		View v = viewRef.get();

		if (v != null)
		{
			computeBounds(prevBounds, v);
		}
	}

	private void invalidateBounds()
	{
		View v = viewRef.get();

		if (v != null && v.getParent() != null)
		{
			RectF newBounds = bounds;
			computeBounds(newBounds, v);
			// For example, with bounds 0..100 and translationX going from 0 to 30, the new bounds
			// are 30..130 and the area 0..130 is invalidated.
			newBounds.union(prevBounds);
			((View) v.getParent()).invalidate((int) Math.floor(newBounds.left), (int) Math.floor(newBounds.top),
					(int) Math.ceil(newBounds.right), (int) Math.ceil(newBounds.bottom));
		}
	}

	private void computeBounds(RectF outputBounds, View view)
	{
		// The view rectangle is mapped in local coordinates first, then offset by left and top
		// into the parent's coordinates.
		outputBounds.set(0, 0, view.getWidth(), view.getHeight());
		Matrix m = transformMatrix;
		m.reset();
		applyMatrix(m, view);
		m.mapRect(outputBounds);
		outputBounds.offset(view.getLeft(), view.getTop());

		// Normalises the edges so that left <= right and top <= bottom, because the invalidate
		// call needs an ordered rectangle.
		if (outputBounds.right < outputBounds.left)
		{
			float temp = outputBounds.right;
			outputBounds.right = outputBounds.left;
			outputBounds.left = temp;
		}

		if (outputBounds.bottom < outputBounds.top)
		{
			float temp = outputBounds.top;
			outputBounds.top = outputBounds.bottom;
			outputBounds.bottom = temp;
		}
	}

	private void applyMatrix(Matrix outputMatrix, View view)
	{
		float width = view.getWidth();
		float height = view.getHeight();
		boolean hasPivot = this.hasPivot;
		// Without an explicit pivot the centre is used; for example, a width of 100 gives pX = 50.
		float pX = hasPivot ? pivotX : width / 2;
		float pY = hasPivot ? pivotY : height / 2;
		float rX = rotationX;
		float rY = rotationY;
		float rZ = rotationZ;

		if ((rX != 0) || (rY != 0) || (rZ != 0))
		{

			Camera camera = this.camera;
			camera.save();
			camera.rotateX(rX);
			camera.rotateY(rY);
			camera.rotateZ(-rZ);
			camera.getMatrix(outputMatrix);
			camera.restore();
			// Shifting to the pivot before the rotation and back after it makes the view rotate
			// about the pivot instead of the origin.
			outputMatrix.preTranslate(-pX, -pY);
			outputMatrix.postTranslate(pX, pY);
		}

		float sX = this.scaleX;
		float sY = this.scaleY;

		if ((sX != 1.0f) || (sY != 1.0f))
		{
			outputMatrix.postScale(sX, sY);
			// For example, with width 100, pX 50 and sX 2, scaling maps 0..100 to 0..200, then
			// -(50/100)*(200-100) = -50 shifts it to -50..150, which keeps the pivot at 50.
			outputMatrix.postTranslate(-(pX / width) * ((sX * width) - width), -(pY / height) * ((sY * height) - height));
		}

		// Translation comes last, so scale and rotation never change its amount.
		outputMatrix.postTranslate(translationX, translationY);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t)
	{
		View view = viewRef.get();

		if (view != null)
		{
			t.setAlpha(alpha);
			applyMatrix(t.getMatrix(), view);
		}
	}
}
