/*
 * Click listener that opens one fixed directory in an explorer. A click is dropped when
 * ClickUtils.canClick refuses it or when the NameValidator rejects the path; a null validator
 * accepts every path.
 */
package dorlemex.Explorer.Base;

import android.view.View;

import dorlemex.helpers.ClickUtils;
import dorlemex.helpers.UiHelper;

class DirectoryClickListener implements View.OnClickListener {
	DirectoryClickListener(ExplorerView e, NameValidator backWrapper, String string) {
		this.explorer = e;
		this.guard = backWrapper;
		this.directory = string;
	}
	final ExplorerView explorer;
	private final NameValidator guard; 
	private final String directory;
	
	@Override
	public void onClick(View v) {
		if(ClickUtils.canClick(v)){
			if(guard == null || guard.isValid(directory)){
				// Case is ignored, so "/SDCard" matches "/sdcard" and only shows a toast.
				if(explorer.currentPath.equalsIgnoreCase(directory)){
					UiHelper.makeLongToast("Already is in this directory");
				}else explorer.onPathOpened(directory, 0, null);
			} 
		}
		
	}
 
}
