/*
 * A drag-and-drop target shaped as an image: startDrag tints it red, endDrag clears the tint, and
 * dropAt hands the drop's screen coordinates and drag data to the listener from setOnDropListener.
 */
package dorlemex.controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import dorlemex.ui.touch.DragSource;
import dorlemex.ui.touch.DropTarget;
import dorlemex.ui2.DragView;

/**
 * The trash shown while something is dragged: it turns red while a drag hovers over it, and a
 * drop on it goes to the drop listener.
 */
public class DroppableDeleteImageView extends ImageView implements DropTarget {

	DropListener dropListener;

	public DroppableDeleteImageView(Context context) {
		super(context);
	}

	public DroppableDeleteImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnDropListener(DropListener listener) {
		dropListener = listener;
	}

	@Override
	public Boolean hitTest(Rect rect, int x, int y, int[] location) {
		return null;
	}

	@Override
	public void dropAt(DragSource source, int x, int y, int offsetX, int offsetY, float screenX, float screenY,
			DragView dragView, Object dragInfo) {
		// Without a listener the drop is dropped silently; the listener gets screenX and screenY,
		// not the view-relative x and y.
		if (dropListener != null)
			dropListener.onDrop(source, screenX, screenY, dragInfo);
	}

	@Override
	public void startDrag(DragSource source, int x, int y, int offsetX, int offsetY, DragView dragView, Object dragInfo) {
		// SRC_ATOP tints only the image's drawn pixels, so its shape stays; the red lasts until
		// endDrag clears it.
		setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
	}

	@Override
	public void moveDrag(DragSource source, int x, int y, int offsetX, int offsetY, DragView dragView, Object dragInfo) {
	}

	@Override
	public void endDrag(DragSource source, int x, int y, int offsetX, int offsetY, DragView dragView, Object dragInfo) {
		clearColorFilter();
	}

	@Override
	public boolean canDrop(DragSource source, int x, int y, int offsetX, int offsetY, DragView dragView, Object dragInfo) {
		// Every drag is accepted, whatever its source or data.
		return true;
	}
}
