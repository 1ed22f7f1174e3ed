/*
 * Keeps the colour as hue, saturation, value and alpha, and draws it as three areas. onSizeChanged
 * lays out the areas inside the padding, and onDraw paints their gradients with a tracker at the
 * current values. onTouchEvent maps the finger position back to a value of the area the gesture
 * began in, telling the listener on each step. setColor goes the other way, splitting an ARGB
 * colour into the same four values.
 */
package dorlemex.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import dorlemex.helpers.UiHelper;

/**
 * Colour picker: a saturation/value square, a hue bar at its right and, when shown, an alpha bar
 * below. Dragging in any of them changes the colour and tells the listener.
 */
public class ColorPickerView extends View {

	/**
	 * Sizes in dp; dp() turns them into pixels using the screen density.
	 */
	private static final int HUE_BAR_DP = 30;
	private static final int ALPHA_BAR_DP = 24;
	private static final int SPACING_DP = 10;

	private final float density;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint trackerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final RectF satValRect = new RectF();
	private final RectF hueRect = new RectF();
	private final RectF alphaRect = new RectF();

	/**
	 * hue runs from 0 to 360, sat and val from 0 to 1, and alpha from 0 to 255.
	 */
	private float hue = 0f;
	private float sat = 0f;
	private float val = 0f;
	private int alpha = 0xff;

	private boolean alphaSliderVisible = false;
	private String alphaSliderText = "";
	private ColorSelectedListener listener;

	/** The area a drag started in: 0 none, 1 square, 2 hue, 3 alpha. */
	private int dragArea = 0;

	public ColorPickerView(Context context) {
		this(context, null);
	}

	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		trackerPaint.setStyle(Paint.Style.STROKE);
		trackerPaint.setStrokeWidth(2f * density);
		trackerPaint.setColor(0xffffffff);
		textPaint.setColor(0xff1c1c1c);
		textPaint.setTextSize(14f * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnColorChangedListener(ColorSelectedListener listener) {
		this.listener = listener;
	}

	public void setAlphaSliderVisible(boolean visible) {
		// Relayout happens only on a change, because the measured height includes the alpha bar.
		if (alphaSliderVisible != visible) {
			alphaSliderVisible = visible;
			requestLayout();
			invalidate();
		}
	}

	public void setAlphaSliderText(String text) {
		alphaSliderText = text;
		invalidate();
	}

	public int getColor() {
		return Color.HSVToColor(alpha, new float[] { hue, sat, val });
	}

	/**
	 * Moves the handles to the colour; with callback the listener is told as after a drag.
	 */
	public void setColor(int color, boolean callback) {
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		alpha = Color.alpha(color);
		hue = hsv[0];
		sat = hsv[1];
		val = hsv[2];
		// Without callback the handles move without a listener call.
		if (callback && listener != null) {
			listener.onItemSelected(getColor());
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			width = UiHelper.dpToPx(260);
		}
		// The square's side is what the width leaves after the hue bar, the gap and the padding.
		// For example, 260dp at density 1 with no padding gives 220, and the height becomes 220,
		// or 254 with the alpha bar.
		int square = width - dp(HUE_BAR_DP + SPACING_DP) - getPaddingLeft() - getPaddingRight();
		int height = square + getPaddingTop() + getPaddingBottom()
				+ (alphaSliderVisible ? dp(ALPHA_BAR_DP + SPACING_DP) : 0);
		// An exact or capped height overrides this, so the saturation area can end up not square.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
		} else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		float left = getPaddingLeft();
		float top = getPaddingTop();
		float right = w - getPaddingRight();
		float bottom = h - getPaddingBottom();
		// The alpha bar takes the bottom strip, and the square and the hue bar end that bar's
		// height plus the gap above it.
		if (alphaSliderVisible) {
			alphaRect.set(left, bottom - dp(ALPHA_BAR_DP), right, bottom);
			bottom -= dp(ALPHA_BAR_DP + SPACING_DP);
		}
		hueRect.set(right - dp(HUE_BAR_DP), top, right, bottom);
		satValRect.set(left, top, right - dp(HUE_BAR_DP + SPACING_DP), bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// If the width is too small the square has no area, and nothing is drawn.
		if (satValRect.width() <= 0 || satValRect.height() <= 0) {
			return;
		}
		int pure = Color.HSVToColor(new float[] { hue, 1f, 1f });
		// White to black going down, multiplied by white to the pure hue going across. The top
		// left is white, the top right is the pure hue and the bottom row is black, matching sat
		// along x and val along y.
		Shader valShader = new LinearGradient(satValRect.left, satValRect.top, satValRect.left, satValRect.bottom,
				0xffffffff, 0xff000000, Shader.TileMode.CLAMP);
		Shader satShader = new LinearGradient(satValRect.left, satValRect.top, satValRect.right, satValRect.top,
				0xffffffff, pure, Shader.TileMode.CLAMP);
		paint.setShader(new ComposeShader(valShader, satShader, PorterDuff.Mode.MULTIPLY));
		canvas.drawRect(satValRect, paint);

		int[] hues = new int[7];
		for (int i = 0; i < hues.length; i++) {
			// Seven stops from 360 down to 0 in steps of 60, so hue 360 is at the top and hue 0 at
			// the bottom, both red.
			hues[i] = Color.HSVToColor(new float[] { 360f - i * 60f, 1f, 1f });
		}
		paint.setShader(new LinearGradient(hueRect.left, hueRect.top, hueRect.left, hueRect.bottom, hues, null,
				Shader.TileMode.CLAMP));
		canvas.drawRect(hueRect, paint);

		if (alphaSliderVisible) {
			int opaque = Color.HSVToColor(new float[] { hue, sat, val });
			paint.setShader(new LinearGradient(alphaRect.left, alphaRect.top, alphaRect.right, alphaRect.top,
					opaque, opaque & 0x00ffffff, Shader.TileMode.CLAMP));
			canvas.drawRect(alphaRect, paint);
			if (alphaSliderText != null && alphaSliderText.length() > 0) {
				// Lowering the baseline by a third of the text size roughly centres the text
				// vertically.
				canvas.drawText(alphaSliderText, alphaRect.centerX(),
						alphaRect.centerY() + textPaint.getTextSize() / 3, textPaint);
			}
			// Alpha 255 sits at the left edge and 0 at the right; 128 lands about half way.
			float ax = alphaRect.left + (0xff - alpha) * alphaRect.width() / 0xff;
			canvas.drawRect(ax - dp(2), alphaRect.top, ax + dp(2), alphaRect.bottom, trackerPaint);
		}
		paint.setShader(null);

		float x = satValRect.left + sat * satValRect.width();
		float y = satValRect.top + (1f - val) * satValRect.height();
		canvas.drawCircle(x, y, dp(6), trackerPaint);
		float hy = hueRect.top + (360f - hue) * hueRect.height() / 360f;
		canvas.drawRect(hueRect.left, hy - dp(2), hueRect.right, hy + dp(2), trackerPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The area is fixed at touch-down and kept for the whole gesture. A drag that wanders
			// out keeps editing that area, clamped at its edge.
			dragArea = satValRect.contains(x, y) ? 1 : hueRect.contains(x, y) ? 2
					: alphaSliderVisible && alphaRect.contains(x, y) ? 3 : 0;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Lifting the finger changes nothing; the event is consumed only when the gesture
			// began in an area.
			boolean handled = dragArea != 0;
			dragArea = 0;
			return handled;
		}
		if (dragArea == 0) {
			return super.onTouchEvent(event);
		}
		if (dragArea == 1) {
			sat = clamp((x - satValRect.left) / satValRect.width());
			val = 1f - clamp((y - satValRect.top) / satValRect.height());
		} else if (dragArea == 2) {
			// Example: a touch a quarter of the way down gives 360 - 0.25 * 360 = 270.
			hue = 360f - clamp((y - hueRect.top) / hueRect.height()) * 360f;
		} else {
			// Example: at the left edge alpha is 255, and at the right edge it is 0.
			alpha = 0xff - Math.round(clamp((x - alphaRect.left) / alphaRect.width()) * 0xff);
		}
		// The listener hears every DOWN and MOVE inside an area, not only the final colour.
		if (listener != null) {
			listener.onItemSelected(getColor());
		}
		invalidate();
		return true;
	}

	private static float clamp(float f) {
		return f < 0f ? 0f : f > 1f ? 1f : f;
	}

	private int dp(int value) {
		// Rounds to the nearest pixel; for example, 30dp at density 1.5 is 45.
		return Math.round(value * density);
	}
}
