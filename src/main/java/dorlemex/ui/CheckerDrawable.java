/*
 * Paints a white and light-gray checkerboard with an optional solid color drawn over it. The board
 * is rendered into a bitmap the size of the bounds each time the bounds change, so draw only
 * scales that bitmap into place and fills the bounds with the overlay paint once an overlay color
 * is set. The static helpers reuse a CheckerDrawable already on the view, or install a new one
 * sized from the view and its padding, and then set the overlay.
 */
package dorlemex.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import dorlemex.compat.CompatFacade;

/**
 * Draws a checkerboard pattern with an optional overlay color on top.
 */
public class CheckerDrawable extends Drawable
{
	/**
	 * Board rendered at bounds size by createTileBitmap; it is replaced only when the new bounds
	 * are non-empty.
	 */
	private Bitmap tileBitmap;

	private Paint bitmapPaint;

	private Paint lightPaint;

	private Paint darkPaint;

	private Paint overlayPaint;

	/**
	 * Edge length in pixels of one checker square.
	 */
	private int tileSize;

	private int columnCount;

	private int rowCount;

	public CheckerDrawable(final int tileSize)
	{
		super();
		this.bitmapPaint = new Paint();
		this.lightPaint = new Paint();
		this.darkPaint = new Paint();
		this.tileSize = tileSize;
		this.overlayPaint = null;

		this.lightPaint.setColor(Color.WHITE);
		// Opaque light gray used for the squares that are not white.
		this.darkPaint.setColor(0xffcbcbcb);
	}

	@Override
	public void draw(final Canvas canvas)
	{
		// A null source rect draws the whole bitmap, scaled to the current bounds.
		canvas.drawBitmap(tileBitmap, null, getBounds(), bitmapPaint);

		if (overlayPaint != null)
		{
			// Drawn after the board, so an overlay color with partial alpha lets the checkers show
			// through.
			canvas.drawRect(getBounds(), overlayPaint);
		}
	}

	@Override
	public int getOpacity()
	{
		return PixelFormat.UNKNOWN;
	}

	@Override
	public void setAlpha(final int alpha)
	{
		// not used
	}

	@Override
	public void setColorFilter(final ColorFilter cf)
	{
		// not used
	}

	@Override
	protected void onBoundsChange(final Rect bounds)
	{
		super.onBoundsChange(bounds);

		final int width = bounds.width();
		final int height = bounds.height();

		// The drawing loops run up to these counts inclusive, drawing one more column and row than
		// the quotient so any remainder is covered. For example, width 103 with tile 10 gives 10,
		// so columns 0 to 10 are drawn and the last one is clipped at the bitmap edge.
		this.columnCount = (int) Math.ceil(width/this.tileSize);
		this.rowCount = (int) Math.ceil(height/this.tileSize);

		// Runs after the counts are updated because the drawing loops read them.
		this.createTileBitmap();
	}

	public void setOverlayColor(final int overlayColor)
	{
		if (this.overlayPaint == null)
		{
			this.overlayPaint = new Paint();
		}

		this.overlayPaint.setColor(overlayColor);

		invalidateSelf();
	}

	public static void applyOverlay(final View view, final int overlayColor)
	{
		CheckerDrawable cd;

		if (view.getBackground() instanceof CheckerDrawable)
		{
			cd = (CheckerDrawable) view.getBackground();
		}
		else
		{
			final float dipp = view.getContext().getResources().getDisplayMetrics().density;
			// The tile is 5 dp converted to pixels, for example 10 px at density 2.0.
			cd = new CheckerDrawable((int) (5*dipp));
			cd.setBounds(view.getPaddingLeft(), view.getPaddingTop(), view.getWidth() - view.getPaddingLeft()
					- view.getPaddingRight(), view.getHeight() - view.getPaddingTop() - view.getPaddingBottom());
			CompatFacade.setViewBackground(view, cd);
		}

		cd.setOverlayColor(overlayColor);
	}

	public static void applyOverlay(final ImageView view, final int overlayColor)
	{
		CheckerDrawable cd;

		if (view.getDrawable() instanceof CheckerDrawable)
		{
			cd = (CheckerDrawable) view.getDrawable();
		}
		else
		{
			final float dipp = view.getContext().getResources().getDisplayMetrics().density;
			cd = new CheckerDrawable((int) (5*dipp));
			cd.setBounds(view.getPaddingLeft(), view.getPaddingTop(), view.getWidth() - view.getPaddingLeft()
					- view.getPaddingRight(), view.getHeight() - view.getPaddingTop() - view.getPaddingBottom());
			view.setImageDrawable(cd);
		}

		cd.setOverlayColor(overlayColor);
	}

	private void createTileBitmap()
	{
		// Bitmaps of zero width or height cannot be created, so empty bounds skip rendering.
		if (getBounds().width() > 0 && getBounds().height() > 0)
		{
			this.tileBitmap = Bitmap.createBitmap(getBounds().width(), getBounds().height(), Bitmap.Config.ARGB_8888);

			final Canvas tileCanvas = new Canvas(this.tileBitmap);

			Rect rect = new Rect();

			// Each row starts on the opposite color to the row above, and each cell flips the
			// color again, which produces the alternating pattern.
			boolean isLightRow = true;

			for (int rowNumber = 0; rowNumber <= this.rowCount; rowNumber++)
			{
				boolean isLightCell = isLightRow;

				for (int columnNumber = 0; columnNumber <= this.columnCount; columnNumber++)
				{
					rect.top = this.tileSize*(rowNumber);
					rect.left = this.tileSize*(columnNumber);
					rect.bottom = rect.top + this.tileSize;
					rect.right = rect.left + this.tileSize;

					tileCanvas.drawRect(rect, isLightCell ? this.lightPaint : this.darkPaint);

					isLightCell = !isLightCell;
				}

				isLightRow = !isLightRow;
			}
		}
	}

}
