/*
 * Keeps the bitmap fitted into the padded area and the overlay in step with it. fit builds the
 * image matrix and passes a view-space copy, with the crop rectangle, to the overlay. It runs from
 * setImage when the view already has a size, otherwise from onSizeChanged. Touches reach the
 * overlay as the movement between successive events.
 */
package dorlemex.Imagining;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows the image to crop, fitted into the view, with a CropOverlay over it. Drags inside the
 * rectangle move it, drags on its edges resize it.
 */
public class CropImageView extends ImageView {

	final CropOverlay overlay = new CropOverlay(this);
	private Bitmap bitmap;
	private RectF cropRect;
	private boolean forceSquare;
	private float ratio = -1;

	/**
	 * 1 is the value the code treats as no handle grabbed; 32 from hitTest starts a move.
	 */
	private int dragEdge = 1;
	private float lastX, lastY;

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The MATRIX scale type is what lets setImageMatrix place the image.
		setScaleType(ScaleType.MATRIX);
	}

	/**
	 * cropRect is in image pixels; the overlay moves and resizes it in place.
	 */
	void setImage(Bitmap bitmap, RectF cropRect, boolean forceSquare, float ratio) {
		this.bitmap = bitmap;
		this.cropRect = cropRect;
		this.forceSquare = forceSquare;
		this.ratio = ratio;
		setImageBitmap(bitmap);
		// Before layout the width is 0; onSizeChanged then runs fit.
		if (getWidth() > 0) {
			fit();
		}
	}

	Rect getCropRect() {
		return overlay.getImageRect();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (bitmap != null) {
			fit();
		}
	}

	private void fit() {
		Matrix matrix = new Matrix();
		// CENTER keeps the aspect ratio: a 1000 by 500 bitmap in a 500 by 500 area scales by 0.5
		// to 500 by 250, placed 125 pixels down.
		matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
				new RectF(0, 0, getWidth() - getPaddingLeft() - getPaddingRight(),
						getHeight() - getPaddingTop() - getPaddingBottom()), Matrix.ScaleToFit.CENTER);
		setImageMatrix(matrix);
		// The image is drawn inside the padding; the overlay works in whole-view coordinates.
		Matrix viewMatrix = new Matrix(matrix);
		viewMatrix.postTranslate(getPaddingLeft(), getPaddingTop());
		overlay.configure(viewMatrix, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), cropRect, false,
				forceSquare, ratio);
		overlay.setEnabled(true);
		overlay.setMode(CropMode.Grow);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (overlay.imageMatrix != null) {
			overlay.drawOverlay(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Until fit has configured the overlay, touches are not consumed.
		if (overlay.imageMatrix == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dragEdge = overlay.hitTest(event.getX(), event.getY());
			if (dragEdge != 1) {
				overlay.setMode(dragEdge == 32 ? CropMode.Move : CropMode.Grow);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			overlay.applyDrag(dragEdge, event.getX() - lastX, event.getY() - lastY);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragEdge = 1;
			overlay.setMode(CropMode.Grow);
			break;
		}
		// Stored after every event, DOWN included, so the first MOVE measures from the touch-down
		// point.
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}
}
