/*
 * Drop target that reorders the dragged explorer view (owner.anchor) among the explorers in an
 * ExplorerList's container. Calls must come in order: hitTest records which other explorer lies
 * under the pointer, and moveDrag then moves the anchor beside it and marks the list reordered.
 * canDrop accepts every drop, and the remaining callbacks do nothing.
 */
package dorlemex.Explorer.Base;

import android.graphics.Rect;

import dorlemex.ui2.DragController;
import dorlemex.ui2.DragView;
import dorlemex.ui.touch.DragSource;
import dorlemex.ui.touch.DropTarget;
import dorlemex.helpers.Logger;

class DragReorderListener implements DropTarget {
	DragReorderListener(ExplorerList list) {
		this.owner = list;
		this.lastMoveTime = 0;
	}
	final ExplorerList owner;
	/**
	 * Set by hitTest; null when no other explorer is hit, which keeps moveDrag from moving
	 * anything.
	 */
	ExplorerView hoverTarget;
	/**
	 * Time of the last actual move in milliseconds; starting at 0 lets the first move through.
	 */
	long lastMoveTime;

	@Override
	public void dropAt(DragSource source, int x, int y,
			int xOffset, int yOffset, float scaleX, float scaleY, DragView dragView,
			Object dragInfo) {
		
	}

	@Override
	public void startDrag(DragSource source, int x, int y,
			int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		
	}

	@Override
	public void moveDrag(DragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) { 
		
		long currentTime = System.currentTimeMillis();
		// At most one move per 500 ms; lastMoveTime changes only when a move happens.
		if(currentTime - lastMoveTime > 500L && hoverTarget != null){
			int hoverTargetIndex = owner.container.indexOfChild(hoverTarget);
			int indexOfDrag = owner.container.indexOfChild(owner.anchor);
			int newIndex = hoverTargetIndex;
			// The left half of the target puts the anchor before it, and the right half puts it
			// after. Example: anchor at 3 and target at 1; the left half keeps 1, and the right
			// half gives 2. With the anchor at 0 and the target at 2, the left half gives 1,
			// because removing the anchor shifts the target down to 1.
			if(x < (hoverTarget.getWidth() / 2)){
				if(indexOfDrag < newIndex) newIndex--;
			}else{
				if(indexOfDrag > newIndex) newIndex++;
			}
			
			// Clamped to 0..count-1 so addView gets a valid index.
			if(newIndex < 0) newIndex = 0;
			int count = owner.container.getChildCount();
			if(newIndex >= count) newIndex = count - 1;
			if(newIndex != indexOfDrag){
				Logger.logInfo("Index of Drag : "+indexOfDrag +", New Index : "+newIndex);
				lastMoveTime = currentTime;
				// newIndex already accounts for the shift that this removal causes.
				owner.container.removeViewAt(indexOfDrag);
				owner.container.addView(owner.anchor, newIndex);
				owner.reordered = true;
			}  
		}
	}

	@Override
	public void endDrag(DragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) {
		
	}

	@Override
	public boolean canDrop(DragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) { 
		return true;
	}

	@Override
	public void getHitRect(Rect outRect) {
		
	}

	@Override
	public void getLocationOnScreen(int[] loc) {
		
	}

	@Override
	public int getLeft() {
		return 0;
	}

	@Override
	public int getTop() {
		return 0;
	}

	@Override
	public Boolean hitTest(Rect rc, int x, int y, int[] coordinates) { 
		// hoverTarget is reset on every call; the first non-anchor explorer in list order that
		// DragController.hitTestView accepts wins.
		Boolean wasHit = false;
		hoverTarget = null;
		for(int i =0;i<owner.explorers.size();i++){
			ExplorerView explorer = (ExplorerView) owner.explorers.get(i);
			if(owner.anchor != explorer &&  DragController.hitTestView(explorer, rc, x, y, coordinates)){
				hoverTarget = explorer;
				wasHit = true;
				break;
			}
				
		}
		return wasHit;
	}

}
