/*
 * Click handler that clears the explorer's selection, but only when ClickUtils.isClickAllowed
 * approves the clicked view.
 */
package dorlemex.Explorer.Base;

import android.view.View;

import dorlemex.helpers.ClickUtils;

class FileItemClickListener implements View.OnClickListener {

	final ExplorerView fileItem;

	FileItemClickListener(ExplorerView fileItem) {
		this.fileItem = fileItem;
	}

	@Override
	public void onClick(View v) {
		if (ClickUtils.isClickAllowed(v)) {
			fileItem.clearSelection();
		}
	}
	
}
