package dorlemex.ui2;

import dorlemex.ui.touch.DragSource;
import dorlemex.ui.touch.DropTarget;

/**
 * Drag source that always allows dragging and ignores the drop result.
 */
public class DefaultDragCallbacks implements DragSource 
{   

    /**
     * Returning true allows every drag to start.
     */
    @Override
    public boolean isDragging() 
    {
        return true;
    }

    /**
     * The drop result is ignored.
     */
    @Override
    public void onDragFinished(DropTarget target, boolean success) 
    {
    }
}
