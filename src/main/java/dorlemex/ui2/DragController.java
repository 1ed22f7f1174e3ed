package dorlemex.ui2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import dorlemex.helpers.Logger;
import dorlemex.ui.touch.DragSource;
import dorlemex.ui.touch.DropTarget;

import java.util.ArrayList;

/**
* Class that manages a drag-drop of either a Bitmap or a View across the whole
* window. Can coordinate the DragView with any number of {@link DropTarget}s.
*
*/
public class DragController 
{
    /**
     * Indicates we should hide a view when we initiate a drag-drop event.
     */
    public static int modeHide = 0;
    
    /**
     * Indicates we shouldn't hide a view when we initiate a drag-drop event.
     */
    public static int modeShow = 1;
    
    /**
     * Used when a user does not provide their own {@link DragSource}
     * implementation (Callbacks).
     */
    public final static DragSource defaultCallbacks = new PermissiveDragCallbacks();
    
    // the dragged object itself
    /**
     * The data which the user intends to drag.
     */
    private Object dragData;
    
    // entities
    /**
     * View to which unhandled focus moves are passed.
     */
    private View rootView;
    
    /**
     * Used to play a short vibration when a drag starts.
     */
    private Vibrator vibrator;
    
    /**
     * Views that are hidden while they are dragged.
     */
    private java.util.ArrayList draggedViews;
    /**
     * The handle we need to add the bitmaps we move around to a window's view 
     * hierarchy.
     */
    private IBinder windowToken;
    
    // temporaries to reduce object allocation when they can't be local
    /**
     * Rectangle used while hit testing drop targets.
     */
    private Rect hitRect = new Rect();
    
    /**
     * Used by {@link DragController#findTarget} to determine a target.
     */
    private final int[] locationBuffer = new int[2];
    
    /**
     * The view that follows the finger during a drag.
     */
    private DragView dragView;
    
    /**
     * Screen metrics used to clamp touch coordinates.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    
    /**
     * Coordinate of last touch event.
     */
    private float touchX;
    
    /**
     * Coordinate of last touch event.
     */
    private float touchY;

    /**
     * Used for system services: vibrator, input method and window manager.
     */
    private Context context;
    
    // targets the dragged item can be dropped on
    private ArrayList dropTargets = new ArrayList();
    
    // the drop target currently under the finger
    private DropTarget m_currentTarget;

    /**
     * Off by default; no vibrator is looked up until this is set.
     */
    public boolean vibrateEnabled = false;

    public DragController(Context context) 
    {
        // get the context
        this.context = context;
    }
    
    /**
     * Vibrates briefly if vibration is enabled.
     */
    void vibrate(){
        if(vibrateEnabled){
            // The vibrator service is fetched only on the first vibration.
            if(vibrator == null){
                vibrator = ((Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE));
            }
            vibrator.vibrate(35);
        }
    }
    
    /**
     * Starts a drag. 
     * 
     * @param v The view that is being dragged
     * @param source Who is doing the dragging
     * @param dragInfo Whatever user-specific data you want to associate with 
     *        this drag
     * @param dragMode Whether or not we should be hiding the original view.
     */
    public void startDragView(View v, DragSource source, Object dragInfo, int dragMode) {
        
        // if no drag source is given, use the default handlers with universal access
        DragSource canDrag;
        // A null source falls back to callbacks that always allow the drag.
        if (source == null)
        {
             canDrag = defaultCallbacks;
        }
        else
        {
             canDrag = source;
        }
        
        // A false isDragging() means nothing happens: no view is hidden and no drag begins.
        if(canDrag.isDragging())
        {
            // clear any old dragged things from ArrayList
            this.draggedViews = new java.util.ArrayList();
            
            // add the one we currently care about
            this.draggedViews.add(v);            
            
            // If no bitmap can be made, the view is never hidden and no drag starts.
            Bitmap b  = getViewBitmap2(v);
            
            // if the bitmap was created, pass execution to beginDrag
            if (b != null)
            {
                // now get the view location on screen
                int[] loc = this.locationBuffer;
                // The view's screen position becomes the drag view's origin. The touch offset is
                // then taken from the last ACTION_DOWN seen in interceptTouchEvent.
                v.getLocationOnScreen(loc);
                int screenX = loc[0];
                int screenY = loc[1];
                
                
                if (dragMode == modeHide)
                {
                    // INVISIBLE keeps the view's layout space, so the layout does not shift during
                    // the drag.
                    v.setVisibility(View.INVISIBLE);
                }
                
                DragView dragView = beginDrag(b, 
                                              false,
                                              null,
                                              screenX, 
                                              screenY, 
                                              0, 
                                              0, 
                                              b.getWidth(),
                                              b.getHeight(), 
                                              canDrag,
                                              dragInfo,
                                              dragMode);
                
                // DragView keeps its own copy of the bitmap, so release ours
                if (dragView.bitmap != b)
                {
                    // Bitmap.createBitmap may return the source itself. Recycling only a distinct
                    // bitmap keeps the one DragView draws intact.
                    b.recycle();
                }
            }
        }
    }
    
    /**
     * Drags a ready-made bitmap centered on the given touch point. With dragMode modeHide, every
     * view in bmpSources is hidden until the drag ends.
     */
    public void startDragBitmap(Bitmap b,boolean scale, String caption, ArrayList bmpSources, int touchX, int touchY, DragSource source, Object dragInfo, int dragMode){
        
        // if no drag source is given, use the default handlers with universal access
        DragSource canDrag;
        if (source == null)
        {
            canDrag = defaultCallbacks;
        }
        else
        {
            canDrag = source;
        }
        // if the bitmap exists, try and begin a drag
        if (b != null && canDrag.isDragging())
        {
            // The caller's list is stored as given, and endDrag later makes those views visible
            // again.
            this.draggedViews = bmpSources;
            if (dragMode == modeHide && this.draggedViews != null)
            {
                for (int i = 0; i < this.draggedViews.size(); i++)
                {
                    ((View)this.draggedViews.get(i)).setVisibility(View.INVISIBLE);
                }
            }
            
            // Set before beginDrag, which derives the touch offset from these fields.
            this.touchX = touchX;
            this.touchY = touchY;
            DragView dragView = beginDrag(b, 
                                          scale,
                                          caption,
                                          touchX - b.getWidth() / 2, 
                                          touchY - b.getHeight() / 2, 
                                          0, 
                                          0,
                                          b.getWidth(),
                                          b.getHeight(), 
                                          canDrag,
                                          dragInfo,
                                          dragMode);
            
            // DragView keeps its own copy of the bitmap, so release ours
            if (dragView.bitmap != b)
            {
                b.recycle();
            }
        }
        
    }

    /**
     * Starts the drag: hides the keyboard, notifies the listener, records the drag state and shows
     * a DragView at the touch point.
     */
    public DragView beginDrag(Bitmap b, boolean atCursor, String caption, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, DragSource source, Object dragInfo, int dragAction) 
    {
        // hide the soft keyboard if it is shown
        if (this.inputMethodManager == null)
        {
            this.inputMethodManager = (InputMethodManager)this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // The window token comes from the layout that hosts the controller (setWindowToken).
        this.inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0);
        
        // notify the listener
        if (dragListener != null)
        {
            dragListener.onDragStarted(source, dragInfo, dragAction);
        }
        
        // touch position relative to the dragged bitmap
        int offsetX = (int)this.touchX - x;
        int offsetY = (int)this.touchY - y;
        // Same offset as above, kept for the drop target callbacks. Example: startDragBitmap with
        // a 200x100 bitmap touched at (500, 300) gives x = 400 and y = 250. The offset is then
        // (100, 50), which centers the bitmap under the finger.
        this.m_initialDragX = this.touchX - x;
        this.m_initialDragY = this.touchY - y;
        
        // From here on, key events and touch events are consumed until endDrag runs.
        this.isDragging = true;
        this.dragSource = source;
        this.dragData = dragInfo;
        
        // send a signal to the user
        this.vibrate();
        
        // builds bitmap that follows movement
        DragView dragView = new DragView(this.context, 
                                         b,
                                         caption,
                                         offsetX, 
                                         offsetY, 
                                         srcX, 
                                         srcY, 
                                         srcWidth,
                                         srcHeight,
                                         atCursor);
        this.dragView = dragView;
        // Shown at the touch point minus the offset, so the bitmap keeps its position relative to
        // the finger.
        dragView.show(this.windowToken, (int)this.touchX, (int)this.touchY);
        return dragView;
    }
    
    /**
     * Retrieves a bitmap of the given <code>View</code> from its drawing cache.
     * 
     * @param v Which view can yield the desired bitmap
     * @return A copy of the <code>View</code>'s cached bitmap, or null
     */
    private Bitmap getViewBitmap2(View v)
    {
        // prepare view by clearing user-interaction components
        v.clearFocus();
        // Clears focus and pressed state so they do not appear in the captured image.
        v.setPressed(false);
        
        // allow the drawing cache for now
        boolean aux_wasDrawable = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);
        
        // same thing with cache transparency
        int aux_transparencyColor = v.getDrawingCacheBackgroundColor();
        
        v.setDrawingCacheBackgroundColor(0);
        // An existing cache built on a colored background is dropped so it gets rebuilt
        // transparent.
        if (aux_transparencyColor != 0)
        {
            v.destroyDrawingCache();
        }
        
        try 
        {
            v.buildDrawingCache();
            Bitmap b = v.getDrawingCache();
            if (b == null)
            {
                Logger.logThrowable("failed getViewBitmap(" + v + ")", new RuntimeException());
                return null;
            }
            
            // create a bitmap correspondingly
            Bitmap bitmap = Bitmap.createBitmap(b);
            // The copy is needed because the cache bitmap is destroyed in the finally block.
            return bitmap;
        } 
        finally 
        {
            // clean and restore
            v.destroyDrawingCache();
            // The restore runs even when the cache cannot be built and null is returned.
            v.setWillNotCacheDrawing(aux_wasDrawable);
            v.setDrawingCacheBackgroundColor(aux_transparencyColor);
        }
    }    
    
    public boolean dispatchKeyEvent(KeyEvent event) 
    {
        // Key events are consumed only while dragging.
        return this.isDragging;
    }

    public void cancelDrag() 
    {
        this.endDrag();
    }
    
    /**
     * Does nothing unless a drag is active, so calling it twice is harmless. Hidden views are
     * restored, the listener is notified, and the drag view is removed.
     */
    private void endDrag(){
        if (this.isDragging ) 
        {
            this.isDragging = false;
            
            // restore items at end of drag
            if (this.draggedViews != null)
            {
                for (int i = 0; i < this.draggedViews.size(); i++)
                {
                    ((View)this.draggedViews.get(i)).setVisibility(View.VISIBLE);
                }
                this.draggedViews = null;
            }
            
            if(dragListener != null){
                dragListener.onDragEnded();
            }
            
            if(dragView != null){
                // Removing the view detaches it, and DragView recycles its bitmap on detach.
                this.dragView.hide();
                this.dragView = null;
            }

        }
    }
    
    // touch coordinates are clamped to the screen
    public boolean interceptTouchEvent(MotionEvent event) 
    {
        // Coordinates are clamped to the screen. Display metrics are refreshed only on
        // ACTION_DOWN, so they are valid only after a down event has been seen.
        final int action = event.getAction();
        
        if(action == MotionEvent.ACTION_DOWN){
            this.updateDisplayMetrics();
        }
        
        // Example: on a 1080-pixel-wide screen, a raw x of 1085 becomes 1079 and -3 becomes 0.
        final int screenX = this.clamp((int)event.getRawX(), 0, this.displayMetrics.widthPixels);
        final int screenY = this.clamp((int)event.getRawY(), 0, this.displayMetrics.heightPixels);
        
        
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // update touch-geometry
                this.touchX = screenX;
                this.touchY = screenY;
                Logger.logInfo("Drag down at " + screenX + ", " + screenY);
                
                // a new touch starts without a current drop target
                this.m_currentTarget = null;
                break;
                
            case MotionEvent.ACTION_MOVE:
                break;
                
            // ACTION_CANCEL falls through, so a cancel here drops at the last point just like
            // ACTION_UP.
            case MotionEvent.ACTION_CANCEL:
                
            case MotionEvent.ACTION_UP:
                
                if (this.isDragging) 
                {
                    dropAt(screenX, screenY);
                }
                
                // Runs even when no drag is active; endDrag then does nothing.
                endDrag();
                break;
        }
        
        Logger.logInfo("onInterceptTouchEvent, returning " + this.isDragging);
        // Reports whether a drag is in progress after handling this event.
        return this.isDragging;
    }
    
    public boolean dispatchUnhandledMove(View focused, int direction) 
    {
        // Without a root view, the move is reported as unhandled.
        return rootView != null? rootView.dispatchUnhandledMove(focused, direction) : false;
    }
    
    /**
     * Handles touch only while a drag is in progress, and consumes every event during it.
     */
    public boolean onTouchEvent(MotionEvent event) 
    {
        boolean result = false;
        if (this.isDragging)
        {
            
            final int aux_currentAction = event.getAction();
            final int screenX = this.clamp((int)event.getRawX(), 
                                           0, 
                                           this.displayMetrics.widthPixels);
            
            final int screenY = this.clamp((int)event.getRawY(), 
                                           0, 
                                           this.displayMetrics.heightPixels);
            
            switch (aux_currentAction) 
            {
                case MotionEvent.ACTION_DOWN:
                    // update touch-geometry
                    this.touchX = screenX;
                    this.touchY = screenY;
                    Logger.logInfo("Drag down at " + screenX + ", " + screenY);
                    break;
                // The drag view follows the raw coordinates, while targets are searched with the
                // clamped ones.
                case MotionEvent.ACTION_MOVE:
                {
                    // effect drag
                    this.dragView.moveTo((int)event.getRawX(), (int)event.getRawY());

                    // locationBuffer is shared scratch space; findTarget writes the point relative
                    // to the hit target into it.
                    final int[] dragOffset = this.locationBuffer;
                    
                    DropTarget runningTarget = findTarget(screenX,
                                                          screenY,
                                                          dragOffset);
                    
                    if (runningTarget != null)
                    {
                        // The same target gets moveDrag. On a change, the old target gets endDrag
                        // before the new one gets startDrag.
                        if(m_currentTarget == runningTarget){
                            runningTarget.moveDrag(dragSource,dragOffset[0],dragOffset[1],(int)m_initialDragX,(int)m_initialDragY,dragView,this.dragData);
                        }
                        else{
                            // the old target needs to be notified that we have
                            // switched DropTargets
                            if(m_currentTarget != null){
                                m_currentTarget.endDrag(dragSource, dragOffset[0], dragOffset[1], (int)m_initialDragX, (int)m_initialDragY, dragView, this.dragData);
                            }
                            runningTarget.startDrag(dragSource, dragOffset[0], dragOffset[1], (int)m_initialDragX, (int)m_initialDragY, dragView, this.dragData);
                        }
                    }
                    else{
                        if(m_currentTarget != null){
                            m_currentTarget.endDrag(dragSource, dragOffset[0], dragOffset[1], (int)m_initialDragX, (int)m_initialDragY, dragView, this.dragData);
                        }
                    }
                    // Updated even to null, so leaving every target ends the hover only once.
                    this.m_currentTarget = runningTarget;
                    break;
                }
                    
                case MotionEvent.ACTION_CANCEL:
                    // Unlike ACTION_CANCEL in interceptTouchEvent, a cancel here ends the drag
                    // without dropping.
                    cancelDrag();
                    break;
                    
                case MotionEvent.ACTION_UP:
                    if (this.isDragging) 
                    {
                        dropAt(screenX, screenY);
                    }
                    
                    endDrag();
                    break;
                    
                default:
                    break;
            }
            
            Logger.logInfo("onTouchEvent, returning true");
            result = true;
        }
        
        return result;
    }
    
    /**
     * Returns true whenever a target is under the point, even if it refuses the drop. With no
     * target, the source's onDragFinished is not called.
     */
    private boolean dropAt(float screenX, float screenY)
    {
        // get drag offset
        boolean result = false;
        final int[] dragOffset = this.locationBuffer;
        
        // find target that we might be dropping on, if any valid ones exist
        DropTarget aux_target= findTarget((int)screenX, (int)screenY, dragOffset);
        
        if (aux_target!= null)
        {
            // final check on specific target
            aux_target.endDrag(dragSource, dragOffset[0], dragOffset[1], (int)m_initialDragX, (int)m_initialDragY, dragView, this.dragData);
            
            // endDrag has already run on the target, so its hover state is cleared whether or not
            // it accepts the drop.
            if (aux_target.canDrop(dragSource, dragOffset[0], dragOffset[1], (int)m_initialDragX, (int)m_initialDragY, dragView, this.dragData)) 
            {
                aux_target.dropAt(dragSource, dragOffset[0], dragOffset[1], (int)m_initialDragX, (int)m_initialDragY, screenX,screenY,dragView,this.dragData);
                this.dragSource.onDragFinished(aux_target, true);
                result = true;
            } 
            else 
            {
                this.dragSource.onDragFinished(aux_target, false);
                result = true;
            }
        }
        
        // if we are not within any drop targets
        return result;
    }
    
    // searches the targets from the last added to the first
    private DropTarget findTarget(int screenX, int screenY, int[] dragOffset) 
    {
        // hitRect is reused for every target to avoid allocations during moves.
        Rect r = this.hitRect;
        
        final ArrayList targetList = this.dropTargets;
        Boolean aux_passedHitTest;
        // Searching from the end means the most recently added target wins where targets overlap.
        int targetIndex = targetList.size() - 1;
        do 
        {
            if (targetIndex < 0) 
            {
                // no target was hit
                return null;
            }
            
            DropTarget aux_currentTarget = (DropTarget)targetList.get(targetIndex);
            
            // a target may decide the hit test itself; null means use the
            // default bounds check
            aux_passedHitTest = aux_currentTarget.hitTest(r, screenX, screenY, dragOffset);
            
            // The null check comes first so a Boolean answer is unboxed only when present.
            if ((aux_passedHitTest == null && hitTestTargetContent(aux_currentTarget, r, screenX, screenY, dragOffset)) || (aux_passedHitTest != null && aux_passedHitTest)) 
            {
                return aux_currentTarget;
            }
            
            targetIndex--;
        } 
        while (true);
    }
    
    /**
     * Checks whether a screen point lies within the bounds of a drop target.
     * 
     * @param t The target to test
     * @param rectangle Receives the target's bounds on screen
     * @param screenX The x coordinate on screen
     * @param screenY The y coordinate on screen
     * @param offsetArr Receives the point relative to the target when it is hit
     * @return True if the point lies within the target
     */
    public static boolean hitTestTargetContent(DropTarget t, Rect rectangle, int screenX, int screenY, int[] offsetArr) {
        
        
        // get the bounds as far as they exist
        t.getHitRect(rectangle);
        
        // now get geometry as geometry exists on screen
        t.getLocationOnScreen(offsetArr);
        
        // move the rectangle to screen coordinates
        rectangle.offset(offsetArr[0] - t.getLeft(), offsetArr[1] - t.getTop());
        
        // check if our x, y coordinates fall within these specified bounds
        boolean isHit = rectangle.contains(screenX, screenY);
        
        // On a miss, offsetArr still holds the target's screen location rather than an offset.
        if (isHit) 
        {
            // determined delta between these coordinates and the target's 
            // origin
            offsetArr[0] = screenX - offsetArr[0];
            // Example: a target at left 10, top 20 in its parent, shown on screen at (110, 220),
            // with hit rect (10, 20, 60, 70). Its rect moves to (110, 220, 160, 270), and a touch
            // at (130, 240) gives the offset (20, 20).
            offsetArr[1] = screenY - offsetArr[1];
        }
        
        return isHit;
    }
    
    /**
     * Checks whether a screen point lies within the bounds of a {@link View}.
     * 
     * @param v The view to test
     * @param r Receives the view's bounds on screen
     * @param offsetX The x coordinate on screen
     * @param offsetY The y coordinate on screen
     * @param point Receives the point relative to the view when it is hit
     * @return True if the point lies within the view
     */
    public static boolean hitTestView(View v, Rect r, int offsetX, int offsetY, int[] point)
    {

        // get the bounds as far as they exist
        v.getHitRect(r);
        
        // now get geometry as geometry exists on screen
        v.getLocationOnScreen(point);
        
        // move the rectangle to screen coordinates
        r.offset(point[0] - v.getLeft(), point[1] - v.getTop());
        
        // check if our x, y coordinates fall within these specified bounds
        boolean isHit = r.contains(offsetX, offsetY);
        if (isHit) 
        {
            // Same conversion as hitTestTargetContent, for a plain View.
            point[0] = offsetX - point[0];
            point[1] = offsetY - point[1];
        }
        return isHit;
   }    
    
    /**
     * Refreshes the cached display metrics.
     */
    private void updateDisplayMetrics(){
        ((WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
    }
    
    // keeps c within [min, max - 1]
    private static int clamp(int c, int min, int max) 
    {
        if (c < min) 
        {
            return min;
        } 
        else 
        {
            if (c >= max) 
            {
                // Example: c = 1080 with max 1080 gives 1079.
                c = max - 1;
            }
        }
        
        return c;
    }

    /**
     * Sets the drag listener which will be notified when a drag starts or ends.
     */
    public void setDragListener(DragListener l)
    {
        // Passing null stops the start and end notifications.
        dragListener = l;
    }

    /**
     * Adds a {@link DropTarget} to the list of things that can accept drops.
     */
    public void addDropTarget(DropTarget target) 
    {
        // Targets added later are tested first.
        dropTargets.add(target);
    }
    
    /**
     * The window the drag picture is shown over; the hosting layout hands it on once attached.
     */
    public void setWindowToken(IBinder token)
    {
        windowToken = token;
    }

    /**
     * Adds a target shown only for the length of a drag, tested before all others.
     */
    public void showDropTarget(DropTarget target)
    {
        addDropTarget(target);
    }

    /**
     * At the end of a drag: removes the targets the drag added.
     */
    public void hideDropTarget()
    {
        clearTargets();
    }

    /**
     * Removes all {@link DropTarget}s from the list of potential targets that can accept drops.
     */
    public void clearTargets() {
        // A new list is created rather than clearing the old one in place.
        dropTargets = new ArrayList();
    }
    
    // ** instance vars
    private boolean isDragging;
    /**
     * Notified at the start and end of every drag.
     */
    private DragListener dragListener;
    private DragSource dragSource;
    private float m_initialDragX;
    private float m_initialDragY;
    private InputMethodManager inputMethodManager;
}
