/*
 * Target for drag gestures. startDrag, moveDrag, endDrag, canDrop and dropAt receive the source,
 * coordinates, offsets, the DragView and the dragged payload, and dropAt also gets velocities.
 * getHitRect, getLeft, getTop and getLocationOnScreen report the target's geometry, and hitTest
 * takes a rect, a point and a location array.
 */
package dorlemex.ui.touch;

import android.graphics.Rect;

import dorlemex.ui2.DragView;

public interface DropTarget {
    Boolean hitTest(Rect rect, int x, int y, int[] location);

    void dropAt(DragSource source, int x, int y, int offsetX, int offsetY, float velocityX, float velocityY, DragView dragView, Object dragInfo);

    void startDrag(DragSource source, int x, int y, int offsetX, int offsetY, DragView dragView, Object dragInfo);

    void moveDrag(DragSource source, int x, int y, int offsetX, int offsetY, DragView dragView, Object dragInfo);

    void endDrag(DragSource source, int x, int y, int offsetX, int offsetY, DragView dragView, Object dragInfo);

    boolean canDrop(DragSource source, int x, int y, int offsetX, int offsetY, DragView dragView, Object dragInfo);

    void getHitRect(Rect outRect);

    int getLeft();

    int getTop();

    void getLocationOnScreen(int[] location);
}
