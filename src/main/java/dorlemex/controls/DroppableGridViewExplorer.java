package dorlemex.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ListAdapter;

import dorlemex.Explorer.Base.ExplorerView;
import dorlemex.IO.HighlightAnimator;
import dorlemex.IO.SelectionItems;
import dorlemex.appdata.SelectableAdapter;
import dorlemex.callbacks.FlagListener;
import dorlemex.callbacks.IntListener;
import dorlemex.callbacks.Runnable0;
import dorlemex.callbacks.SelectionHost;
import dorlemex.callbacks.TouchFilter;
import dorlemex.ui.touch.DragSource;
import dorlemex.ui.touch.DropTarget;
import dorlemex.ui2.DragController;
import dorlemex.ui2.DragView;

/**
 * The item grid of an explorer. Besides showing the items it keeps the selection mode: a long
 * press starts it (when the host allows) with the pressed item checked, taps then check and
 * uncheck items, and Back or setRefreshing(false) ends it. After a long press, moving the finger
 * asks the gesture listener to start a drag of the item or the checked items. The grid is also a
 * drop target, for items dragged in from another explorer, which land in its current folder.
 */
public class DroppableGridViewExplorer extends GridView implements SelectionListener, DropTarget {

	/** The item a long press picked for dragging, or -1. */
	public int dragPosition = -1;

	ExplorerView explorer;
	DragController dragController;
	SelectionHost selectionHost;
	IntListener selectionListener;
	FlagListener stateCallback;
	TouchFilter gestureListener;
	Runnable0 refreshCallback;
	SelectableAdapter adapter;
	boolean selectionMode;
	boolean dragStarted;
	float downX, downY;
	final int touchSlop;
	HighlightAnimator highlighter;

	public DroppableGridViewExplorer(Context context) {
		this(context, null);
	}

	public DroppableGridViewExplorer(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		highlighter = new HighlightAnimator(context, this, 0);
	}

	public void setExplorer(ExplorerView explorer) {
		this.explorer = explorer;
	}

	public void setDragController(DragController dragController) {
		this.dragController = dragController;
	}

	public void setSelectionHost(SelectionHost selectionHost) {
		this.selectionHost = selectionHost;
	}

	public void setSelectionListener(IntListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	public void setStateCallback(FlagListener stateCallback) {
		this.stateCallback = stateCallback;
	}

	public void setGestureListener(TouchFilter gestureListener) {
		this.gestureListener = gestureListener;
	}

	public void setRefreshCallback(Runnable0 refreshCallback) {
		this.refreshCallback = refreshCallback;
	}

	/**
	 * The adapter keeps the checked items; with keepPosition the first visible item stays in view.
	 */
	public void setAdapter(SelectableAdapter adapter, boolean keepPosition) {
		int first = getFirstVisiblePosition();
		this.adapter = adapter;
		super.setAdapter(adapter);
		if (keepPosition && first > 0 && first < adapter.getCount())
			setSelection(first);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter instanceof SelectableAdapter ? (SelectableAdapter) adapter : null;
		super.setAdapter(adapter);
	}

	public boolean hasItems() {
		return adapter != null && adapter.getCount() > 0;
	}

	/** Whether a listing has been handed to the grid. */
	public boolean isReady() {
		return adapter != null;
	}

	public Object getItem(int position) {
		return adapter != null ? adapter.getItem(position) : null;
	}

	/** The item a long press last picked, or null. */
	public Object getCurrentItem() {
		return adapter != null ? adapter.getSelectedItem() : null;
	}

	public int getSelectedPosition() {
		return adapter != null ? adapter.getSelectedPosition() : -1;
	}

	public boolean isItemSelected(int position) {
		return adapter != null && adapter.isChecked(position);
	}

	public Object[] getCheckedItems() {
		return adapter != null ? adapter.getCheckedItems() : null;
	}

	public int getCheckedCount() {
		return adapter != null ? adapter.getCheckedCount() : 0;
	}

	/** Exactly one item is checked. */
	public boolean hasSingleSelection() {
		return getCheckedCount() == 1;
	}

	/** In selection mode, the number of checked items. */
	public int getViewMode() {
		return getCheckedCount();
	}

	public boolean isHeaderPosition(int position) {
		return adapter == null || position < 0 || position >= adapter.getCount();
	}

	public View getViewAt(int position) {
		return getChildAt(position - getFirstVisiblePosition());
	}

	/** Shows an item's changed fields. */
	public void updateItem(Object item) {
		invalidateViews();
	}

	public boolean isSelectionMode() {
		return selectionMode;
	}

	/** Turns selection mode on or off; off unchecks everything. */
	public void setRefreshing(boolean selecting) {
		if (selecting == selectionMode)
			return;
		if (selecting && selectionHost != null && !selectionHost.canSelectItems() && !selectionHost.canStartMultiselect())
			return;
		selectionMode = selecting;
		if (adapter != null) {
			adapter.multiSelect = selecting;
			if (!selecting)
				adapter.reset();
		}
		invalidateViews();
		if (stateCallback != null)
			stateCallback.onFlag(selecting);
	}

	/** Checks every item (Select All). */
	public void clearSelection() {
		if (adapter != null) {
			adapter.selectAll();
			invalidateViews();
		}
	}

	/** Unchecks every item and stays in selection mode (Clear Selection). */
	public void refresh() {
		if (adapter != null) {
			adapter.reset();
			invalidateViews();
		}
	}

	/** Flips every item's check (Invert Selection). */
	public void cancelSelection() {
		if (adapter != null) {
			adapter.checkAll();
			invalidateViews();
		}
	}

	/** Forgets a pending drag; without keepChecks the checks go too. */
	public void resetState(boolean keepChecks) {
		dragPosition = -1;
		dragStarted = false;
		if (!keepChecks && adapter != null)
			adapter.reset();
	}

	/** Back leaves selection mode. */
	public boolean handleBack() {
		if (!selectionMode)
			return false;
		setRefreshing(false);
		if (refreshCallback != null)
			refreshCallback.run0();
		return true;
	}

	/**
	 * A long press records the item as the current one and as the one to drag. Outside selection
	 * mode it starts selection mode with the item checked, where the host allows it.
	 */
	public boolean onItemLongPressed(int position) {
		if (adapter == null || isHeaderPosition(position))
			return false;
		if (selectionHost != null && !selectionHost.canSelectItems() && !selectionHost.canStartMultiselect())
			return false;
		adapter.setSelectedPosition(position);
		dragPosition = position;
		dragStarted = false;
		if (!selectionMode && (selectionHost == null || selectionHost.canStartMultiselect())) {
			setRefreshing(true);
		}
		if (selectionMode && !adapter.isChecked(position)) {
			adapter.setChecked(position, true, true);
			invalidateViews();
		}
		return true;
	}

	/** In selection mode a tap checks or unchecks the item instead of opening it. */
	@Override
	public boolean performItemClick(View view, int position, long id) {
		if (selectionMode && adapter != null && !isHeaderPosition(position)) {
			adapter.setChecked(position, true);
			invalidateViews();
			return true;
		}
		return super.performItemClick(view, position, id);
	}

	/** The checked count changed. */
	@Override
	public void onCheckedCountChanged(int count) {
		if (selectionListener != null)
			selectionListener.onInt(count);
	}

	/**
	 * Watches the touches of the grid: after a long press, moving the finger past the touch slop
	 * asks the gesture listener to start a drag. Returns whether the touch was taken.
	 */
	public boolean handleTouch(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getRawX();
			downY = event.getRawY();
			dragPosition = -1;
			dragStarted = false;
			return false;
		case MotionEvent.ACTION_MOVE:
			if (dragPosition != -1 && !dragStarted && gestureListener != null
					&& Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop) {
				dragStarted = gestureListener.accept(event.getRawX(), event.getRawY());
				return dragStarted;
			}
			return dragStarted;
		default:
			dragPosition = -1;
			boolean taken = dragStarted;
			dragStarted = false;
			return taken;
		}
	}

	/**
	 * Starts dragging data with a picture of the picked item (or the first visible checked one)
	 * under the finger and label beneath it.
	 */
	public boolean startDrag(float screenX, float screenY, DragSource source, String label, Object data) {
		if (dragController == null)
			return false;
		View picture = dragPosition != -1 ? getViewAt(dragPosition) : null;
		if (picture == null && adapter != null) {
			for (int i = getFirstVisiblePosition(); i <= getLastVisiblePosition() && picture == null; i++)
				if (adapter.isChecked(i))
					picture = getViewAt(i);
		}
		Bitmap bitmap = picture != null && picture.getWidth() > 0 && picture.getHeight() > 0
				? Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888)
				: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		if (picture != null && bitmap.getWidth() > 1) {
			picture.setPressed(false);
			picture.draw(new Canvas(bitmap));
		}
		dragController.startDragBitmap(bitmap, false, label, null, (int) screenX, (int) screenY, source, data,
				DragController.modeShow);
		return true;
	}

	// Drop target: items from another explorer land in this explorer's current folder.

	@Override
	public Boolean hitTest(Rect rect, int x, int y, int[] location) {
		return null;
	}

	@Override
	public void dropAt(DragSource source, int x, int y, int offsetX, int offsetY, float screenX, float screenY,
			DragView dragView, Object dragInfo) {
		if (explorer != null && dragInfo instanceof SelectionItems)
			highlighter.performAction(explorer, explorer.getCurrentPath(), (SelectionItems) dragInfo, (int) screenX,
					(int) screenY);
	}

	@Override
	public void startDrag(DragSource source, int x, int y, int offsetX, int offsetY, DragView dragView, Object dragInfo) {
		highlighter.highlight();
	}

	@Override
	public void moveDrag(DragSource source, int x, int y, int offsetX, int offsetY, DragView dragView, Object dragInfo) {
	}

	@Override
	public void endDrag(DragSource source, int x, int y, int offsetX, int offsetY, DragView dragView, Object dragInfo) {
		highlighter.unhighlight();
	}

	@Override
	public boolean canDrop(DragSource source, int x, int y, int offsetX, int offsetY, DragView dragView, Object dragInfo) {
		return explorer != null && dragInfo instanceof SelectionItems;
	}
}
