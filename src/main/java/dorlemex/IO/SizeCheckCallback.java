/*
 * File-picker callback that rejects a chosen file larger than the request's length limit with a
 * toast, and otherwise hands the file to the request's FileOperation and returns its result.
 */
package dorlemex.IO;

import dorlemex.Explorer.Phone.dialogs.FileSelectCallback;
import dorlemex.helpers.BitmapLoader;
import dorlemex.helpers.UiHelper;

import java.io.File;

class SizeCheckCallback implements FileSelectCallback {

	final OnPickImageClick owner;
	private final SizeLimitedItem request;

	SizeCheckCallback(OnPickImageClick owner, SizeLimitedItem request) {
		this.owner = owner;
		this.request = request;
	}

	@Override
	public boolean accept(FolderItem selected) {
		// Only the first selected file is checked, so the selection must hold at least one
		// FileItem.
		File file = ((FileItem) selected.getFiles().get(0)).file;
		boolean result = true;

		if (file.length() > request.callback.getLength()) {
			UiHelper.makeLongToast("'" + file.getName() + "' is bigger than "
					+ BitmapLoader.formatSize(request.callback.getLength()));
			result = false;
		} else {
			result = request.callback.accept(file);
		}

		return result;
	}
}
