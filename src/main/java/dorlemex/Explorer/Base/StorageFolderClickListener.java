/*
 * Opens the app's external files directory on the last storage volume that reports one. That
 * directory is created if it is missing and then passed to explorer.onPathOpened. A null array, an
 * empty array or one holding only nulls shows a toast instead.
 */
package dorlemex.Explorer.Base;

import android.content.Context;
import android.view.View;

import java.io.File;

import dorlemex.compat.StorageCompat;
import dorlemex.helpers.Logger;
import dorlemex.helpers.UiHelper;

class StorageFolderClickListener implements View.OnClickListener {

	private final ExplorerView explorer;
	private final Context context;

	StorageFolderClickListener(Context context, ExplorerView explorer) {
		this.context = context;
		this.explorer = explorer;
	}
	
	@Override
	public void onClick(View v) {

		File[] files = StorageCompat.getExternalFilesDirs(context, null);
		File lastFile = null;
		if (files != null && files.length > 0) {

			// Scanning backward keeps the last non-null entry: [a, null] picks a, and [a, b] picks
			// b. The loop still runs to the start, so every path gets logged.
			for (int i = files.length - 1; i >= 0; i--) {

				if (files[i] != null) {
					Logger.logVerbose(files[i].getAbsolutePath());
					if (lastFile == null) {
						lastFile = files[i];
					}
				} else {
					Logger.logVerbose("File object is null");
				}
			}

			if (lastFile != null) {
				if (false == lastFile.exists()) {
					lastFile.mkdirs();
				}

				explorer.onPathOpened(lastFile.getAbsolutePath(), 0, null);

				return;
			}
		}
		
		UiHelper.makeLongToast("No storage mounted");
	}
}
