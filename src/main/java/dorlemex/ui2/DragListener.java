package dorlemex.ui2;

import dorlemex.ui.touch.DragSource;

/**
 * Notified when a drag starts and when it ends.
 */
public interface DragListener 
{

    /**
     * A drag has begun 
     * 
     * @param source An object representing where the drag originated
     * @param info The data associated with the object that is being dragged
     * @param dragAction The drag action: either {@link DragController#modeHide} 
     *        or {@link DragController#modeShow}
     */
    void onDragStarted(DragSource source, Object info, int dragAction);
    
    /**
     * The drag has ended
     */
    void onDragEnded();
    
}
