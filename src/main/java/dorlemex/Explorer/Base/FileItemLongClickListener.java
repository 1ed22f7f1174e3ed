/*
 * Long-press handler that passes the explorer to its refreshListener's onRemoved callback when one
 * is set.
 */
package dorlemex.Explorer.Base;

import android.view.View;

class FileItemLongClickListener implements View.OnLongClickListener {
	final ExplorerView fileItem;

	FileItemLongClickListener(ExplorerView fileItem) {
		this.fileItem = fileItem;
	}

	@Override
	public boolean onLongClick(View v) {
		boolean handled = false;

		if (fileItem.refreshListener != null) {
			fileItem.refreshListener.onRemoved(fileItem);
			
			handled = true;
		}

		// Returning false when no refreshListener is set leaves the long press unconsumed, so a
		// normal click may follow.
		return handled;
	}
}
