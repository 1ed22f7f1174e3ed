/*
 * Drag source that always allows dragging and ignores how a drag ends; DragController uses it when
 * no source is given.
 */
package dorlemex.ui2;

import dorlemex.ui.touch.DragSource;
import dorlemex.ui.touch.DropTarget;

/**
 * A default implementation
 */
class PermissiveDragCallbacks implements DragSource
{
    @Override
    public boolean isDragging()
    {
        return true;
    }

    @Override
    public void onDragFinished(DropTarget target, boolean containsDrop)
    {
    }
}
