/*
 * Drag callbacks for one file item: isDragging asks that item whether it can be dragged, passing
 * false.
 */
package dorlemex.Explorer.Base;

import dorlemex.ui2.DefaultDragCallbacks;
import dorlemex.IO.FileItem3;

class BackHandler extends DefaultDragCallbacks {
	final ExplorerView owner;
	BackHandler(ExplorerView view, FileItem3 item) {
		this.owner = view;
		this.item = item;
	}
	private final FileItem3 item;

	@Override
	public boolean isDragging() {
		return item.checkCanDrag(false);
	}
	
}
