package dorlemex.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListView;

import com.Ph.G6.G6.LO;
import com.Ph.G6.G6.jN;

/**
 * A list whose rows are reordered by a long press and a drag, and removed by a sideways swipe.
 * The drop listener hears (from, to), the remove listener the swiped row. The paging touch
 * listener sees every touch first, so a surrounding pager can hold still while the list is used.
 */
public class DragSortListView2 extends ListView {

	LO dropListener;
	jN removeListener;
	View.OnTouchListener pagingTouchListener;
	int dragFrom = -1;
	float downX, downY;
	int downPosition = -1;
	final int touchSlop;

	public DragSortListView2(Context context) {
		this(context, null);
	}

	public DragSortListView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setOnItemLongClickListener(new DragStarter());
	}

	public void setDropListener(LO listener) {
		dropListener = listener;
	}

	public void setRemoveListener(jN listener) {
		removeListener = listener;
	}

	public void setPagingTouchListener(View.OnTouchListener listener) {
		pagingTouchListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (pagingTouchListener != null) {
			pagingTouchListener.onTouch(this, ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			downPosition = pointToPosition((int) downX, (int) downY);
		} else if (action == MotionEvent.ACTION_UP) {
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (dragFrom != -1) {
				int from = dragFrom;
				dragFrom = -1;
				if (position == INVALID_POSITION) {
					position = ev.getY() < 0 ? 0 : getCount() - 1;
				}
				cancelTouch(ev);
				if (dropListener != null && position >= 0) {
					dropListener.a_(from, position);
				}
				return true;
			}
			float dx = Math.abs(ev.getX() - downX);
			float dy = Math.abs(ev.getY() - downY);
			// A swipe of half the width that stays on its row removes the row.
			if (removeListener != null && downPosition != INVALID_POSITION
					&& dx > getWidth() / 2 && dy < touchSlop * 2) {
				int which = downPosition;
				downPosition = INVALID_POSITION;
				cancelTouch(ev);
				removeListener.a(which);
				return true;
			}
		} else if (action == MotionEvent.ACTION_MOVE && dragFrom != -1) {
			return true;
		} else if (action == MotionEvent.ACTION_CANCEL) {
			dragFrom = -1;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * The list's own handling of the gesture (a pending tap or long press) ends here.
	 */
	void cancelTouch(MotionEvent ev) {
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(cancel);
		cancel.recycle();
	}

	/**
	 * A long press picks the row up for dragging.
	 */
	class DragStarter implements AdapterView.OnItemLongClickListener {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			if (dropListener == null) {
				return false;
			}
			dragFrom = position;
			return true;
		}
	}
}
