/*
 * Draws an interactive crop frame over a View and turns touches into moves or resizes of that
 * frame. The frame lives in image units as imageRect, and cropRect is its view-space copy:
 * toViewRect maps imageRect through imageMatrix and recomputes it after every change. configure
 * must run before drawing or hit testing, since it sets the rects, matrix, paints and handle
 * drawables. A touch goes through hitTest, which yields edge flags, then applyDrag, which scales
 * view deltas to image units and calls moveCropBy or resizeCropBy; both keep imageRect inside
 * limitRect.
 */
package dorlemex.Imagining;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import dorlemex.compat.HoneycombCompat;
import dorlemex.helpers.Logger;
import dorlemex.helpers.UiHelper;
import dorlemex.resources.DrawableIds;

class CropOverlay {

	/**
	 * Colors for the landscape and portrait guide lines and labels; static, so every instance
	 * shares them.
	 */
	public static int portraitColor = (int) 0x800DCD09;
	public static int landscapeColor = (int) 0x8000A2FF;
	View view;

	private Drawable cropWidthHandle;
	private Drawable cropHeightHandle;
	private Drawable autocropIndicator;

	/**
	 * Ratio for the orientation guides; stays -1 until configure sets it.
	 */
	float cropRatio = -1;

	final Paint dashPaint = new Paint();
	final Paint textPaint = new Paint();

	private CropMode mode = CropMode.None;

	/**
	 * View-space pixels of the frame; every assignment in this class comes from toViewRect.
	 */
	Rect cropRect;

	/**
	 * configure stores the caller's RectF itself, so moves and resizes change that object in
	 * place.
	 */
	RectF imageRect;
	/**
	 * Bounds that imageRect is kept within; configure copies it from its viewRect argument.
	 */
	private RectF limitRect;
	/**
	 * Width over height of imageRect at configure time; fixed-aspect resizes keep this ratio.
	 */
	private float imageAspect;
	Matrix imageMatrix;

	/**
	 * Set for circular or forced-square frames; it couples dx and dy in resizeCropBy.
	 */
	private boolean fixedAspect = false;
	private boolean circular = false;
	boolean enabled;
	boolean hidden;

	private final Paint activeShadePaint = new Paint();
	private final Paint inactiveShadePaint = new Paint();
	private final Paint borderPaint = new Paint();

	public CropOverlay(View view) {
		this.view = view;
	}

	private void loadHandles() {
		Resources resources = view.getResources();
		cropWidthHandle = resources.getDrawable(DrawableIds.camera_crop_width);
		cropHeightHandle = resources.getDrawable(DrawableIds.camera_crop_height);

		autocropIndicator = resources.getDrawable(DrawableIds.indicator_autocrop);
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean pEnabled) {
		enabled = pEnabled;
	}

	public void setHidden(boolean s) {
		hidden = s;
	}

	/**
	 * Example: 1.5 gives true, while 1, 0 and the default -1 give false.
	 */
	public static boolean isFixedRatio(float r) {
		return r > 0 && r != 1;
	}

	/**
	 * Disabled overlays get only a black border. Enabled ones shade outside the frame, draw the
	 * border, add orientation guides for a fixed ratio, and in Grow mode add resize handles or the
	 * circular indicator.
	 */
	protected void drawOverlay(Canvas canvas) {

		if (!hidden) {
			canvas.save();

			// We work in view space....
			if (!isEnabled()) {
				borderPaint.setColor(0xFF000000); // black border while disabled
				canvas.drawRect(cropRect, borderPaint);
				canvas.restore();
			} else {
				Rect viewRect = new Rect();
				view.getDrawingRect(viewRect);

				// Both stay -1 unless a fixed ratio is set, and are only read inside fixed-ratio
				// branches. Example: a 300x200 crop with ratio 2 gives width 100 and height 150.
				float height = -1;
				float width = -1;
				if (isFixedRatio(cropRatio)) {
					height = cropRect.width() / cropRatio;
					width = cropRect.height() / cropRatio;
				}

				Path path = new Path();
				// Stays null except for a rectangular frame with a fixed ratio; then it is drawn
				// as the border, while path still defines the clip.
				Path outline = null;
				if (circular) {
					float w = cropRect.width();
					float h = cropRect.height();

					path.addCircle(cropRect.left + (w / 2F), cropRect.top + (h / 2F), w / 2F, Path.Direction.CW);

					borderPaint.setColor(0xFFEF04D6);

				} else {
					if (isFixedRatio(cropRatio)) {
						outline = new Path();
						// Open path from left+width along the bottom, up the left side, across the
						// top and down to top+height, leaving the lower-right block open.
						outline.moveTo(cropRect.left + width, cropRect.bottom);
						outline.lineTo(cropRect.left, cropRect.bottom);
						outline.lineTo(cropRect.left, cropRect.top);
						outline.lineTo(cropRect.right, cropRect.top);
						outline.lineTo(cropRect.right, cropRect.top + height);
					}
					path.addRect(new RectF(cropRect), Path.Direction.CW);
					borderPaint.setColor(0xFFFF8A00);
				}

				// The DIFFERENCE clip removes the frame shape so the shade falls only outside it;
				// on hardware-accelerated canvases the clip is skipped and the shade covers the
				// whole view rect.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB || !HoneycombCompat.isHardwareAccelerated(canvas)) {
					canvas.clipPath(path, Region.Op.DIFFERENCE);
				}

				// Draw shaded areas:
				canvas.drawRect(viewRect, isEnabled() ? activeShadePaint : inactiveShadePaint);
				// Dropping the clip here lets the border and handles draw over the shaded area.
				canvas.restore();

				// Now draw the crop rectangle or orientations overlay:
				canvas.drawPath(outline != null ? outline : path, borderPaint);

				if (isFixedRatio(cropRatio)) {
					// check the orientation:
					RectF ballonPos = new RectF(cropRect.left + width, cropRect.top + height, cropRect.right, cropRect.bottom);
					canvas.drawRect(ballonPos, activeShadePaint);

					dashPaint.setColor(landscapeColor);
					textPaint.setColor(landscapeColor);
					canvas.drawLine(cropRect.left, cropRect.top + height, cropRect.right, cropRect.top + height, dashPaint);
					canvas.drawText("Landscape", ballonPos.centerX(), cropRect.top + height, textPaint);

					dashPaint.setColor(portraitColor);
					textPaint.setColor(portraitColor);
					canvas.drawLine(cropRect.left + width, cropRect.top, cropRect.left + width, cropRect.bottom, dashPaint);
					canvas.drawText("Portrait", cropRect.left + (width / 2F), cropRect.bottom, textPaint);
				}

				if (mode == CropMode.Grow) {

					if (circular) {
						int w = autocropIndicator.getIntrinsicWidth();
						int h = autocropIndicator.getIntrinsicHeight();

						// d is the radius times cos 45°, centering the indicator on the circle's
						// upper-right diagonal: a 200-pixel circle gives d = round(100 × 0.7071) =
						// 71.
						int d = (int) Math.round(cropRect.width() / 2.0 * Math.cos(Math.PI / 4.0));

						int left = cropRect.left + (cropRect.width() / 2 + d - w / 2);
						int top = cropRect.top + (cropRect.height() / 2 - d - h / 2);

						autocropIndicator.setBounds(left, top, left + autocropIndicator.getIntrinsicWidth(), top + autocropIndicator.getIntrinsicHeight());
						autocropIndicator.draw(canvas);
					} else {

						// Width handles sit on the left and right edges at mid-height, height
						// handles on the top and bottom edges at mid-width; l, r, t and b nudge
						// those centers by fixed pixels.
						int l = cropRect.left + 1;
						int r = cropRect.right + 1;
						int t = cropRect.top + 4;
						int b = cropRect.bottom + 3;

						int wlg = cropWidthHandle.getIntrinsicWidth() / 2;
						int hwg = cropWidthHandle.getIntrinsicHeight() / 2;
						int hht = cropHeightHandle.getIntrinsicHeight() / 2;
						int wht = cropHeightHandle.getIntrinsicWidth() / 2;

						int xhalf = cropRect.left + (cropRect.right - cropRect.left) / 2;
						int yhalf = cropRect.top + (cropRect.bottom - cropRect.top) / 2;

						cropWidthHandle.setBounds(l - wlg, yhalf - hwg, l + wlg, yhalf + hwg);
						cropWidthHandle.draw(canvas);

						cropWidthHandle.setBounds(r - wlg, yhalf - hwg, r + wlg, yhalf + hwg);
						cropWidthHandle.draw(canvas);

						cropHeightHandle.setBounds(xhalf - wht, t - hht, xhalf + wht, t + hht);
						cropHeightHandle.draw(canvas);

						cropHeightHandle.setBounds(xhalf - wht, b - hht, xhalf + wht, b + hht);
						cropHeightHandle.draw(canvas);

					}
				}

			}
		}
	}

	/**
	 * Repaints only when the mode actually changes.
	 */
	public void setMode(CropMode cropMode) {
		if (cropMode != mode) {
			mode = cropMode;
			view.invalidate();
		}
	}

	/**
	 * Tests against a fresh view rect with a 20-pixel tolerance. A circle gives one flag along the
	 * dominant axis of the offset from its center, 32 inside, else 1. A rectangle ORs bits onto 1,
	 * so near the top-left corner gives 1|2|8 = 11; 32 only inside with no edge hit.
	 */
	public int hitTest(float x, float y) {

		// Edge flags: 1 none, 2 left, 4 right, 8 top, 16 bottom, 32 move.
		int edge = 1;
		Rect cr = toViewRect();

		if (circular) {

			float dx = x - cr.centerX();
			float dy = y - cr.centerY();

			// Truncated distance from the center; within 20 of the radius counts as the rim.
			int sqrDist = (int) Math.sqrt(dx * dx + dy * dy);

			int rad = cropRect.width() / 2;

			if (Math.abs(sqrDist - rad) <= 20) {
				if (Math.abs(dy) > Math.abs(dx)) {
					if (dy < 0) {
						edge = 8;
					} else {
						edge = 16;
					}
				} else {
					if (dx < 0) {
						edge = 2;
					} else {
						edge = 4;
					}
				}
			} else if (sqrDist < rad) {
				edge = 32;
			}

		} else {

			// Limits each edge test to that edge's span plus 20 pixels, so touches on an edge's
			// extended line far from the frame are ignored.
			boolean cy = y >= cr.top - 20 && y < cr.bottom + 20;
			boolean cx = x >= cr.left - 20 && x < cr.right + 20;

			if (Math.abs(cr.left - x) < 20 && cy) {
				edge |= 2;
			}
			if (Math.abs(cr.right - x) < 20 && cy) {
				edge |= 4;
			}
			if (Math.abs(cr.top - y) < 20 && cx) {
				edge |= 8;
			}
			if (Math.abs(cr.bottom - y) < 20 && cx) {
				edge |= 16;
			}

			if (edge == 1 && cr.contains((int) x, (int) y)) {
				edge = 32;
			}
		}

		return edge;
	}

	/**
	 * Deltas are scaled by imageRect size over view size: an image rect 1000 wide shown 500 pixels
	 * wide turns a 10-pixel drag into 20 units.
	 */
	void applyDrag(int edge, float dx, float dy) {

		Rect cr = toViewRect();

		if (edge != 1) {
			if (edge == 32) {
				moveCropBy((dx) * (imageRect.width() / cr.width()), dy * (imageRect.height() / cr.height()));
			} else {

				// An axis with no grabbed edge gets zero delta, so a side handle changes only one
				// dimension.
				if (((edge & 8) | (edge & 16)) == 0) {
					dy = 0;
				}

				if (((edge & 2) | (edge & 4)) == 0) {
					dx = 0;
				}

				// Flips the sign for left and top so dragging them outward, toward negative
				// coordinates, still grows the frame.
				int xr = (edge & 2) != 0 ? -1 : 1;
				int yr = (edge & 8) != 0 ? -1 : 1;

				resizeCropBy((dx * (imageRect.width() / cr.width())) * xr, (dy * (imageRect.height() / cr.height())) * yr);

			}
		}
	}

	void moveCropBy(float dx, float dy) {
		Rect rect = new Rect(cropRect);

		imageRect.offset(dx, dy);

		// Keep the crop rect inside the limit rect:
		imageRect.offset(Math.max(0, limitRect.left - imageRect.left), Math.max(0, limitRect.top - imageRect.top));

		// Runs after the left/top push, so if imageRect is larger than limitRect the right and
		// bottom bounds win.
		imageRect.offset(Math.min(0, limitRect.right - imageRect.right), Math.min(0, limitRect.bottom - imageRect.bottom));

		cropRect = toViewRect();

		// Repaints only the union of old and new positions plus a 10-pixel margin.
		rect.union(cropRect);
		rect.inset(-10, -10);

		view.invalidate(rect);
	}

	/**
	 * Grows each side by dx and dy in image units, so width changes by 2*dx. With fixedAspect the
	 * nonzero delta drives the other, dx first: aspect 1.5 and dx 30 give dy 20.
	 */
	void resizeCropBy(float dx, float dy) {

		if (fixedAspect) {
			if (dx != 0) {
				dy = dx / imageAspect;
			} else if (dy != 0) {
				dx = dy * imageAspect;
			}
		}

		RectF r = new RectF(imageRect);

		// Caps growth to fit limitRect: limit width 800, width 700 and dx 80 give dx 50.
		if (dx > 0F && r.width() + 2 * dx > limitRect.width()) {
			dx = (limitRect.width() - r.width()) / 2F;
			if (fixedAspect) {
				dy = dx / imageAspect;
			}
		}
		if (dy > 0 && r.height() + 2 * dy > limitRect.height()) {
			dy = (limitRect.height() - r.height()) / 2F;

			if (fixedAspect) {
				dx = dy * imageAspect;
			}
		}

		r.inset(-dx, -dy);

		// Enforces a minimum width of 25, and for fixed aspects a height of 25/imageAspect,
		// growing symmetrically.
		final float widthCap = 25;
		if (r.width() < widthCap) {
			r.inset(-(widthCap - r.width()) / 2F, 0);
		}

		float heightCap = fixedAspect ? widthCap / imageAspect : widthCap;
		if (r.height() < heightCap) {
			r.inset(0, -(heightCap - r.height()) / 2F);
		}

		// Shifts back inside limitRect along each axis without changing size.
		if (r.left < limitRect.left) {
			r.offset(limitRect.left - r.left, 0);
		} else if (r.right > limitRect.right) {
			r.offset(-(r.right - limitRect.right), 0);
		}

		if (r.top < limitRect.top) {
			r.offset(0, limitRect.top - r.top);
		} else if (r.bottom > limitRect.bottom) {
			r.offset(0, -(r.bottom - limitRect.bottom));
		}

		imageRect.set(r);
		cropRect = toViewRect();
		view.invalidate();
	}

	public Rect getImageRect() {
		// Casting truncates each edge toward zero, so 10.9 becomes 10.
		return new Rect((int) imageRect.left, (int) imageRect.top, (int) imageRect.right, (int) imageRect.bottom);
	}

	/**
	 * Edges are rounded to the nearest pixel after mapping.
	 */
	private Rect toViewRect() {
		RectF rf = new RectF(imageRect.left, imageRect.top, imageRect.right, imageRect.bottom);
		imageMatrix.mapRect(rf);

		return new Rect(Math.round(rf.left), Math.round(rf.top), Math.round(rf.right), Math.round(rf.bottom));
	}

	/**
	 * Needed after imageMatrix or imageRect change outside the move and resize methods, or
	 * cropRect goes stale.
	 */
	public void syncCropRect() {
		cropRect = toViewRect();
	}

	/**
	 * ratio only drives the orientation guides; circular or forceSquare locks the aspect to the
	 * initial rect. Resets mode to None without a repaint.
	 */
	public void configure(Matrix viewMatrix, Rect viewRect, RectF imageRect, boolean circular, boolean forceSquare, float ratio) {

		cropRatio = ratio;

		dashPaint.setStyle(Paint.Style.STROKE);
		dashPaint.setPathEffect(new DashPathEffect(new float[] { 10, 20 }, 0));
		dashPaint.setAntiAlias(true);
		dashPaint.setStrokeWidth(2);

		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(UiHelper.dpToPxFloat(13));
		textPaint.setAntiAlias(true);
		textPaint.setShadowLayer(1, 1, 1, 0xFF000000);
		textPaint.setStyle(Paint.Style.FILL);

		Logger.logError(Float.toString(cropRatio));

		fixedAspect = circular || forceSquare;

		imageMatrix = new Matrix(viewMatrix);

		this.imageRect = imageRect;
		this.limitRect = new RectF(viewRect);
		this.circular = circular;

		this.imageAspect = this.imageRect.width() / this.imageRect.height();
		this.cropRect = toViewRect();

		activeShadePaint.setARGB(0x7D, 50, 50, 50);
		inactiveShadePaint.setARGB(0x7D, 50, 50, 50);

		borderPaint.setStrokeWidth(3f);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		mode = CropMode.None;

		loadHandles();
	}
}
