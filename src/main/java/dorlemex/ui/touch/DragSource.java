/*
 * Declares isDragging and a callback receiving the DropTarget and whether the drop succeeded.
 */
package dorlemex.ui.touch;

public interface DragSource {
    boolean isDragging();

    void onDragFinished(DropTarget dropTarget, boolean success);
}
