package dorlemex.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import dorlemex.helpers.Logger;
import dorlemex.helpers.UiHelper;

/**
 * The Drag View is the View that follows the user's finger during a drag
 * event. It is added as its own window layer and moved by
 * {@link DragController#onTouchEvent}.
 * 
 */
@SuppressLint("ViewConstructor")
public class DragView extends View
{

    /**
     * The window manager that will represent the {@link DragView}.
     */
    private WindowManager mWindowManager;

    /**
     * Window layout parameters of the drag view.
     */
    private WindowManager.LayoutParams mLayoutParams;

    /**
     * Scale at which the bitmap is drawn.
     */
    private float scale = 1f;

    /**
     * The bitmap being dragged.
     */
    public Bitmap bitmap;

    /**
     * An optional caption drawn below the bitmap.
     */
    StaticLayout caption = null;

    /**
     * This paint is used to give drag views proper alpha transparency, as when
     * compared with static views.
     */
    Paint bitmapPaint = new Paint();

    /**
     * Optional paint used to fill the view's background.
     */
    Paint backgroundPaint;

    /**
     * Offset of the touch point within the view, used to position the view
     * relative to the finger.
     */
    private int touchOffsetY, touchOffsetX;

    /**
     * The bitmap is copied from the selected region of b, so the caller may recycle b once this
     * bitmap is a distinct object.
     */
    public DragView(Context context, Bitmap b, String caption, int touchOffsetX, int touchOffsetY, int selX, int selY, int selWidth, int selHeight, boolean atCursor)
    {
        super(context);
        mWindowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if (atCursor)
        {

            // scale the selected region (the factor is currently 1)
            Matrix m = new Matrix();
            float width = selWidth + 0;
            // selWidth is both numerator and denominator, so the scale is 1 for any non-zero
            // width.
            float scale = (float)width / selWidth;
            m.setScale(scale, scale);

            this.bitmap = Bitmap.createBitmap(b, selX, selY, selWidth, selHeight, m, true);
        }
        else
        {
            // if not, just honor the bounds, by creating the new bitmap
            this.bitmap = Bitmap.createBitmap(b, selX, selY, selWidth, selHeight, null, false);
        }

        // Used by show and moveTo so the window stays at the same spot relative to the finger.
        this.touchOffsetX = touchOffsetX + 0;
        this.touchOffsetY = touchOffsetY + 0;

        // draw the dragged bitmap translucent
        bitmapPaint.setAlpha(100);

        // make new text appearance defaults
        TextPaint aux_textPaint = new TextPaint();
        aux_textPaint.setTextSize(UiHelper.dpToPxFloat(16));
        aux_textPaint.setColor(0xff333333);
        aux_textPaint.setAntiAlias(true);
        aux_textPaint.setShadowLayer(1.0f, 1.0f, 1.0f, Color.WHITE);
        aux_textPaint.setStyle(Paint.Style.FILL);

        // if a caption text exists,set it up using parameters specified
        if (!TextUtils.isEmpty(caption))
        {
            // The caption wraps to the bitmap width, so it never widens the view.
            this.caption = new StaticLayout(caption, aux_textPaint, this.bitmap.getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        }

    }

    /**
     * The view is sized to the bitmap plus the caption height below it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // sync the bitmap with the view
        int width = this.bitmap.getWidth();
        int height = this.bitmap.getHeight();

        // the height dimension is dependent on attached object
        if (this.caption != null)
        {
            // if there exists a caption for the view, then treat the caption as
            // part of the view
            height += this.caption.getHeight();
        }

        this.setMeasuredDimension(width, height);
    }

    /**
     * Draws the background, the scaled bitmap and the caption.
     * 
     * @param canvas The canvas to draw in
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        int l = 0;
        int t = 0;
        int r = this.getWidth();
        int b = this.getHeight();

        if (this.backgroundPaint != null)
        {
            canvas.drawRect(l, t, r, b, this.backgroundPaint);
        }

        // draw the foreground what will represent the drag
        if (this.scale < 0.999f)
        {
            float bmHeight = this.bitmap.getHeight();
            float bmWidth = this.bitmap.getWidth();
            float deltaY = (bmHeight - (bmHeight * this.scale)) / 2;
            float deltaX = (bmWidth - (bmWidth * this.scale)) / 2;

            // align the canvas correspondingly
            canvas.translate(deltaX, deltaY);
            canvas.scale(this.scale, this.scale);
        }

        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.bitmapPaint);

        // if a caption exists, draw it as well
        if (this.caption != null)
        {
            // translate canvas geometry in order to draw text below the bitmap
            canvas.save();
            // The caption starts directly below the unscaled bitmap height.
            canvas.translate(0.0f, this.bitmap.getHeight());
            this.caption.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        Log.i("DV", "RECYCLED");
        // The bitmap is unusable once the view leaves the window, so a DragView cannot be shown
        // again.
        this.bitmap.recycle();
    }

    /**
     * Only invalidates the view; the given paint is not used.
     */
    public void setPaint(Paint p)
    {
        this.invalidate();
    }

    /**
     * Sets the scale at which the bitmap is drawn, at most 1.
     * 
     * @param s The new scale
     */
    public void setScale(float s)
    {
        // Only scales up to 1 are allowed; larger values are cut to 1.
        if (s > 1f)
        {
            s = 1f;
        }
        this.scale = s;
        this.invalidate();
    }

    /**
     * Adds the {@link DragView} to the window.
     * 
     * @param windowToken The token of the window the view is attached to
     * @param x The x coordinate of the touch
     * @param y The y coordinate of the touch
     */
    public void show(IBinder windowToken, int x, int y)
    {

        // find bounds
        int viewX = x - touchOffsetX;
        int viewY = y - touchOffsetY;

        Logger.logInfo("Drag Showing at " + viewX + ", " + viewY);

        // add the new view as a layer to the view hierarchy
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, viewX, viewY, WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, PixelFormat.TRANSLUCENT);
        // TOP | LEFT makes x and y measure from the top-left corner.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.token = windowToken;
        params.setTitle("DragView");

        // moveTo updates these params, so show must run before any move.
        mLayoutParams = params;
        // add this new view to the window
        mWindowManager.addView(this, params);
    }

    void moveTo(int x, int y)
    {
        // Same offset as in show, so the view keeps its place under the finger.
        this.mLayoutParams.x = x - this.touchOffsetX;
        this.mLayoutParams.y = y - this.touchOffsetY;

        // move the window layer through its window manager
        mWindowManager.updateViewLayout(this, mLayoutParams);
    }

    /**
     * Remove this {@link DragView} from the window manager.
     */
    void hide()
    {
        // Removing the view detaches it, which recycles the bitmap.
        mWindowManager.removeView(this);
    }

}
