package dorlemex.controls;

import android.content.Context;
import android.util.AttributeSet;

import dorlemex.callbacks.FlagListener;
import dorlemex.callbacks.IntListener;
import dorlemex.callbacks.TouchFilter;
import dorlemex.ui2.DragController;

/**
 * The grid of known computers on a PC page: the explorer grid's selection and dragging under the
 * names the server page uses. A long press picks a computer (pressedPosition) and tells the
 * position and long-press callbacks; the selection listener hears when selection mode starts or
 * ends. While a connection is being opened no computer takes taps; a new list ends that.
 */
public class ServerGridView extends DroppableGridViewExplorer {

	/** The computer a long press picked, or -1. */
	public int pressedPosition = -1;

	IntListener positionCallback;
	IntListener longPressCallback;
	FlagListener serverSelectionListener;
	boolean connecting;

	public ServerGridView(Context context) {
		this(context, null);
	}

	public ServerGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setStateCallback(new FlagListener() {
			@Override
			public void onFlag(boolean selecting) {
				if (serverSelectionListener != null)
					serverSelectionListener.onFlag(selecting);
			}
		});
	}

	public void setTouchHandler(DragController controller) {
		setDragController(controller);
	}

	public void setDropTargetHandler(DragController controller) {
		setDragController(controller);
	}

	public void setPositionCallback(IntListener callback) {
		positionCallback = callback;
	}

	public void setLongPressCallback(IntListener callback) {
		longPressCallback = callback;
	}

	public void setSelectionListener(FlagListener listener) {
		serverSelectionListener = listener;
	}

	public void setTouchCallback(TouchFilter callback) {
		setGestureListener(callback);
	}

	@Override
	public void setAdapter(android.widget.ListAdapter adapter) {
		connecting = false;
		pressedPosition = -1;
		super.setAdapter(adapter);
	}

	@Override
	public boolean handleTouch(android.view.MotionEvent event) {
		if (event.getActionMasked() == android.view.MotionEvent.ACTION_DOWN)
			pressedPosition = -1;
		return super.handleTouch(event);
	}

	public void setConnecting(boolean connecting) {
		this.connecting = connecting;
	}

	public boolean isDisabledAt(int position) {
		return connecting || isHeaderPosition(position);
	}

	public Object getItemAt(int position) {
		return getItem(position);
	}

	public Object[] getSelectedItems() {
		return getCheckedItems();
	}

	public int getDragPosition() {
		return pressedPosition;
	}

	public boolean isMultiSelect() {
		return isSelectionMode();
	}

	public boolean hasSingleSelection() {
		return isSelectionMode() ? getCheckedCount() == 1 : pressedPosition != -1;
	}

	/** A drag may start: something is checked, or a computer was picked by a long press. */
	public boolean isDragEnabled() {
		return isSelectionMode() ? getCheckedCount() > 0 : pressedPosition != -1;
	}

	public int getScrollIndex() {
		return getFirstVisiblePosition();
	}

	/** The long press on a computer. */
	public boolean selectItem(int index) {
		boolean taken = onItemLongPressed(index);
		if (taken) {
			pressedPosition = index;
			if (positionCallback != null)
				positionCallback.onInt(index);
			if (longPressCallback != null)
				longPressCallback.onInt(index);
		}
		return taken;
	}
}
