package dorlemex.controls;

import dorlemex.ui.touch.DragSource;

/**
 * Told what was dropped on a DroppableDeleteImageView, and where on the screen.
 */
public interface DropListener {
	void onDrop(DragSource source, float x, float y, Object data);
}
