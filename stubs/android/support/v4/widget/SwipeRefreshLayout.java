package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's SwipeRefreshLayout, which support-v4:r7 lacks: a FrameLayout
 * around one scrolling child. Pulling down while the child is scrolled to its top, by more than
 * a trigger distance, turns refreshing on and calls the OnRefreshListener; while refreshing,
 * a bar in the first scheme colour is drawn along the top. Only the members the app calls.
 */
public class SwipeRefreshLayout extends FrameLayout {

	private static final int TRIGGER_DP = 64;
	private static final int BAR_DP = 4;

	private OnRefreshListener listener;
	private boolean refreshing;
	private boolean dragging;
	private float downY;
	private final int touchSlop;
	private final float density;
	private final Paint barPaint = new Paint();

	public SwipeRefreshLayout(Context context) {
		this(context, null);
	}

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		density = context.getResources().getDisplayMetrics().density;
		barPaint.setColor(0xff33b5e5);
		setWillNotDraw(false);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void setRefreshing(boolean refreshing) {
		if (this.refreshing != refreshing) {
			this.refreshing = refreshing;
			invalidate();
		}
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void setColorSchemeColors(int... colors) {
		if (colors != null && colors.length > 0)
			barPaint.setColor(colors[0]);
		invalidate();
	}

	private boolean canChildScrollUp() {
		if (getChildCount() == 0)
			return false;
		View child = getChildAt(0);
		return child.canScrollVertically(-1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!isEnabled() || refreshing || canChildScrollUp())
			return false;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (ev.getY() - downY > touchSlop)
				dragging = true;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isEnabled() || refreshing)
			return false;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			return true;
		case MotionEvent.ACTION_UP:
			boolean pulled = dragging && ev.getY() - downY > TRIGGER_DP * density;
			dragging = false;
			if (pulled) {
				setRefreshing(true);
				if (listener != null)
					listener.onRefresh();
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			if (ev.getY() - downY > touchSlop && !canChildScrollUp())
				dragging = true;
			return true;
		default:
			dragging = false;
			return true;
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (refreshing)
			canvas.drawRect(0, 0, getWidth(), BAR_DP * density, barPaint);
	}

	/** Told when the user pulls the list down far enough to refresh it. */
	public interface OnRefreshListener {
		void onRefresh();
	}
}
