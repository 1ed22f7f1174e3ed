/*
 * Lays pages out one above another at multiples of the pager's height and shows a page by setting
 * scrollY to its index times that height. setAdapter has the adapter add every page view at once.
 * Touches pass through onInterceptTouchEvent until a vertical move exceeds the touch slop. After
 * that, onTouchEvent moves the content with the finger. On release it picks a page from the fling
 * speed or the drag offset, and setCurrentPage animates there with the Scroller. computeScroll
 * advances that animation and reports idle once it ends. The dragging and settling flags are
 * shared by touch handling, layout and computeScroll.
 */
package dorlemex.controls;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Pages stacked from top to bottom, each as tall as the pager; a vertical drag or fling moves to
 * the page above or below. The listener hears the selected page (onPageSelected), and the scroll
 * state (onPageScrollStateChanged): 1 dragging, 2 settling, 0 idle once a move ends.
 */
public class VerticalViewPager extends ViewGroup {

	PagerAdapter adapter;
	/**
	 * Index of the selected page; its scroll offset is currentItem * height.
	 */
	int currentItem = 0;
	ViewPager.OnPageChangeListener listener;
	boolean pagingEnabled = true;
	final Scroller scroller;
	VelocityTracker velocityTracker;
	final int touchSlop;
	final int minFlingVelocity;
	/**
	 * downY measures the distance against the touch slop; lastY is the previous event's y for
	 * incremental scrolling.
	 */
	float downY, lastY;
	boolean dragging = false;
	boolean settling = false;

	public VerticalViewPager(Context ctx) {
		this(ctx, null);
	}

	public VerticalViewPager(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		scroller = new Scroller(ctx);
		ViewConfiguration config = ViewConfiguration.get(ctx);
		touchSlop = config.getScaledTouchSlop();
		// A fling must be four times the system minimum before it picks the page by direction
		// alone.
		minFlingVelocity = config.getScaledMinimumFlingVelocity() * 4;
	}

	/**
	 * Every page is created at once; the adapter adds each page's view to this pager.
	 */
	public void setAdapter(PagerAdapter adapter) {
		removeAllViews();
		this.adapter = adapter;
		if (adapter != null) {
			// The instantiate calls are wrapped in startUpdate and finishUpdate.
			adapter.startUpdate(this);
			for (int i = 0; i < adapter.getCount(); i++) {
				adapter.instantiateItem(this, i);
			}
			adapter.finishUpdate(this);
		}
		currentItem = 0;
		scrollTo(0, 0);
		requestLayout();
	}

	public PagerAdapter getAdapter() {
		return adapter;
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	public void setPagingEnabled(boolean enabled) {
		pagingEnabled = enabled;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int item) {
		// It animates only after layout; before that the height is 0 and every target offset would
		// be 0.
		setCurrentPage(item, getHeight() > 0);
	}

	public void setCurrentPage(int item, boolean smoothScroll) {
		int count = getChildCount();
		if (count == 0) {
			return;
		}
		// Clamped to the child count; with 3 pages, item 7 becomes 2 and -1 becomes 0.
		item = Math.max(0, Math.min(item, count - 1));
		boolean changed = item != currentItem;
		currentItem = item;
		int targetY = item * getHeight();
		// Stops any running animation, so the new one starts from the current scrollY.
		scroller.forceFinished(true);
		// When the pager is already at the target, no settling state is reported, but a changed
		// page is still announced.
		if (smoothScroll && getScrollY() != targetY) {
			settling = true;
			scrollStateChanged(2);
			scroller.startScroll(0, getScrollY(), 0, targetY - getScrollY(), 300);
			invalidate();
		} else {
			scrollTo(0, targetY);
		}
		if (changed && listener != null) {
			listener.onPageSelected(item);
		}
	}

	void scrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void computeScroll() {
		// computeScrollOffset returns false once the animation is done; idle is then reported
		// once.
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			invalidate();
		} else if (settling) {
			settling = false;
			scrollStateChanged(0);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidth, childHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Child i fills the band from i*height to (i+1)*height, so child order is page order.
			child.layout(0, i * height, r - l, (i + 1) * height);
		}
		// After a resize this re-snaps to the current page, except mid-drag or mid-animation where
		// it would cause a jump.
		if (!settling && !dragging) {
			scrollTo(0, currentItem * height);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!pagingEnabled) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The down point is recorded here too, so a drag can start even if a child consumed
			// the down event.
			downY = lastY = ev.getY();
			dragging = false;
			trackVelocity(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			trackVelocity(ev);
			if (Math.abs(ev.getY() - downY) > touchSlop) {
				startDrag(ev);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			endTracking();
			break;
		}
		// Returning true takes the rest of the gesture away from the children.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!pagingEnabled || getChildCount() == 0) {
			return false;
		}
		trackVelocity(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
				startDrag(ev);
			}
			if (dragging) {
				int maxY = (getChildCount() - 1) * getHeight();
				// Example: scrollY 500, lastY 300 and y 280 give 520; the finger moved up 20, so
				// the content moves 20 toward later pages. The result is clamped to 0..maxY.
				int y = (int) (getScrollY() + lastY - ev.getY());
				scrollTo(0, Math.max(0, Math.min(y, maxY)));
				lastY = ev.getY();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				velocityTracker.computeCurrentVelocity(1000);
				float velocity = velocityTracker.getYVelocity();
				int page = getScrollY() / Math.max(1, getHeight());
				// Example with a 1000 px height and scrollY 1600: page is 1 and offset 600. A slow
				// drag picks page 2 because 600 > 500. A fast downward fling (positive velocity)
				// picks page 1.
				float offset = getScrollY() - page * getHeight();
				// A fling picks the page it points to; a slow drag the nearer one.
				int target = velocity < -minFlingVelocity ? page + 1
						: velocity > minFlingVelocity ? page : (offset > getHeight() / 2 ? page + 1 : page);
				// Cleared before setCurrentPage, so an animation it starts is not overridden by
				// onLayout's snap.
				dragging = false;
				setCurrentPage(target, true);
				// No animation was needed, so computeScroll will not report idle; it is reported
				// here instead.
				if (!settling) {
					scrollStateChanged(0);
				}
			}
			endTracking();
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				// currentItem has not changed during the drag, so a cancel animates back to the
				// starting page.
				setCurrentPage(currentItem, true);
			}
			endTracking();
			return true;
		}
		return true;
	}

	void startDrag(MotionEvent ev) {
		dragging = true;
		lastY = ev.getY();
		scroller.forceFinished(true);
		// Keeps ancestors from intercepting the rest of this gesture.
		getParent().requestDisallowInterceptTouchEvent(true);
		scrollStateChanged(1);
	}

	void trackVelocity(MotionEvent ev) {
		if (velocityTracker == null) {
			// Obtained lazily on the first event of a gesture.
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
	}

	void endTracking() {
		if (velocityTracker != null) {
			// Returned to the pool and cleared, so the next gesture starts with an empty tracker.
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}
}
