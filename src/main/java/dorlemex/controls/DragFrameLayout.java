package dorlemex.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import dorlemex.ui2.DragController;

/**
 * The main screen's root: hands touches and keys to the drag controller first, so that once a
 * drag has started the dragged item follows the finger over every pane, and gives the
 * controller its window for the drag picture.
 */
public class DragFrameLayout extends FrameLayout {

	DragController dragController;

	public DragFrameLayout(Context context) {
		super(context);
	}

	public DragFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDragController(DragController controller) {
		dragController = controller;
		if (getWindowToken() != null)
			controller.setWindowToken(getWindowToken());
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (dragController != null)
			dragController.setWindowToken(getWindowToken());
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return (dragController != null && dragController.dispatchKeyEvent(event)) || super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return dragController != null ? dragController.interceptTouchEvent(ev) : false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return dragController != null ? dragController.onTouchEvent(ev) : false;
	}

	@Override
	public boolean dispatchUnhandledMove(View focused, int direction) {
		return (dragController != null && dragController.dispatchUnhandledMove(focused, direction))
				|| super.dispatchUnhandledMove(focused, direction);
	}
}
