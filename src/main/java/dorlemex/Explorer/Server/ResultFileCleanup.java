/*
 * Runs when another activity returns while a cached file is held. An unchanged or untracked file
 * is deleted. A changed file raises a dialog asking whether to save the changes to the computer.
 */
package dorlemex.Explorer.Server;

import android.content.Intent;

import java.io.File;

import dorlemex.callbacks.ActivityResultListener;
import dorlemex.helpers.UiHelper;

class ResultFileCleanup implements ActivityResultListener {
	final WifiServerExplorer owner;

	ResultFileCleanup(WifiServerExplorer wifiServerExplorer) {
		owner = wifiServerExplorer;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (owner.cachedFile != null) {
			File file = new File(owner.cachedFile.getAbsolutePath());
			if (file.exists()) {
				// -1 means no modification time was recorded, so the file is deleted without
				// asking.
				if (owner.currentURLFileModified != -1
						&& file.lastModified() != owner.currentURLFileModified) {
					String posText = "Yes", negText = "No";
					String message = "'"
							+ file.getName()
							+ "' file has changed, save changes to "
							+ "Computer" + " ?";

					UiHelper.buildConfirmDialog(message, null, true, posText,
							new OpenParentClickListener(this, file), negText,
							new DeleteFileClickListener(this, file), null, null, false,
							new DeleteOnCancelListener(this, file),
							owner.host, true);
					// Returning here keeps cachedFile and the timestamp set while the dialog is
					// open. The dialog's three listeners then take care of the file.
					return;
				} else {
					file.delete();
				}
			}
		}

		owner.currentURLFileModified = -1;
		owner.cachedFile = null;
	}
}
