/*
 * Draws a floating copy of the current section header on top of the list. A
 * PinnedSectionScrollListener is installed as the list's own scroll listener in the constructor. A
 * caller's listener set later is kept in delegateScrollListener instead of replacing it.
 * pinSection builds and measures the header view and works out how far the next header pushes it
 * up. dispatchDraw then paints that view and an optional shadow strip over the children after they
 * are drawn.
 */
package dorlemex.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps the header row of the current section drawn at its top. A header is a row
 * whose view type the adapter (a PinnedSectionAdapter) reports as pinned; the next header pushes
 * the pinned one up as it arrives.
 */
public class PinnedSectionListView extends ListView {

	/** The caller's scroll listener; PinnedSectionScrollListener hands every event on to it. */
	AbsListView.OnScrollListener delegateScrollListener;

	/**
	 * Built by pinSection from the adapter but never added as a child; only dispatchDraw paints
	 * it.
	 */
	private View pinnedView;
	private int pinnedPosition = -1;
	private int pinnedViewType = -1;
	/**
	 * Zero or negative: how far the next header has pushed the pinned one above the top padding.
	 */
	private int translateY;

	private GradientDrawable shadow;
	private final int shadowHeight;

	public PinnedSectionListView(Context context) {
		this(context, null);
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(new PinnedSectionScrollListener(this));
		// Eight density-independent pixels, so a density of 2.0 gives a 16 px strip.
		shadowHeight = Math.round(8 * context.getResources().getDisplayMetrics().density);
		setShadowVisible(true);
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		// super is not called, so the internal scroll listener stays in place.
		delegateScrollListener = listener;
	}

	public void setShadowVisible(boolean visible) {
		// A top-to-bottom gradient painted just under the pinned header; null turns the strip off.
		shadow = visible ? new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { 0x55000000, 0x00000000 }) : null;
		invalidate();
	}

	public static boolean isPinnedViewType(ListAdapter adapter, int viewType) {
		// ListView wraps the adapter when header or footer views are added, so the section adapter
		// is unwrapped first.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter instanceof PinnedSectionAdapter && ((PinnedSectionAdapter) adapter).isPinned(viewType);
	}

	/**
	 * The nearest header at or above position, or -1 when there is none.
	 */
	int findSectionPosition(int position) {
		ListAdapter adapter = getAdapter();
		if (adapter == null) {
			return -1;
		}
		// The start is clamped to the last index; an empty adapter starts at -1 and skips the
		// loop.
		for (int i = Math.min(position, adapter.getCount() - 1); i >= 0; i--) {
			if (isPinnedViewType(adapter, adapter.getItemViewType(i))) {
				return i;
			}
		}
		return -1;
	}

	void clearPinnedSection() {
		pinnedView = null;
		pinnedPosition = -1;
		translateY = 0;
	}

	/**
	 * Pins the header at sectionPosition, shifted up by the next visible header when that one
	 * reaches it.
	 */
	void pinSection(int sectionPosition, int firstVisibleItem, int visibleItemCount) {
		ListAdapter adapter = getAdapter();
		// The view is rebuilt only when the section changes. The old view is passed as convertView
		// only if it has the same view type.
		if (pinnedPosition != sectionPosition || pinnedView == null) {
			int viewType = adapter.getItemViewType(sectionPosition);
			View recycled = viewType == pinnedViewType ? pinnedView : null;
			View view = adapter.getView(sectionPosition, recycled, this);
			// The width is the list's inner width and the height is left to the header. The view
			// is laid out at 0,0 because dispatchDraw translates the canvas instead.
			int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(),
					MeasureSpec.EXACTLY);
			int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			view.measure(widthSpec, heightSpec);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			pinnedView = view;
			pinnedPosition = sectionPosition;
			pinnedViewType = viewType;
		}
		translateY = 0;
		// Clamped so a visible count that reaches past the adapter's end does not index beyond it.
		int last = Math.min(firstVisibleItem + visibleItemCount, adapter.getCount());
		for (int i = firstVisibleItem + 1; i < last; i++) {
			if (isPinnedViewType(adapter, adapter.getItemViewType(i))) {
				// Children are indexed from the first visible row, not by adapter position.
				View next = getChildAt(i - firstVisibleItem);
				// Example: a 40 px header with no top padding and the next header's top at 25
				// gives translateY = 25 - 40 = -15.
				int bottom = pinnedView.getHeight() + getPaddingTop();
				if (next != null && next.getTop() < bottom) {
					translateY = next.getTop() - bottom;
				}
				// Only the first header after the pinned one can push it.
				break;
			}
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The header is painted after the rows so it covers them.
		super.dispatchDraw(canvas);
		if (pinnedView != null) {
			int left = getPaddingLeft();
			int top = getPaddingTop() + translateY;
			canvas.save();
			// The clip starts at the top padding, so the part pushed above it is cut off rather
			// than drawn into the padding.
			canvas.clipRect(left, getPaddingTop(), left + pinnedView.getWidth(),
					getPaddingTop() + pinnedView.getHeight() + shadowHeight);
			canvas.translate(left, top);
			drawChild(canvas, pinnedView, getDrawingTime());
			if (shadow != null) {
				// These bounds are relative to the translated header, so the strip sits just below
				// it.
				shadow.setBounds(0, pinnedView.getHeight(), pinnedView.getWidth(), pinnedView.getHeight() + shadowHeight);
				shadow.draw(canvas);
			}
			canvas.restore();
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The pinned view and position belong to the old adapter and must not be drawn with the
		// new one.
		clearPinnedSection();
		super.setAdapter(adapter);
	}
}
