/*
 * Confirm handler for a path prompt: non-blank input is opened through the ExplorerView's
 * onPathOpened with 0 and null and the dialog closes; blank input only shows a toast.
 */
package dorlemex.Explorer.Base;

import android.text.TextUtils;
import android.view.View;

import dorlemex.dialog.MessageDialog;
import dorlemex.helpers.UiHelper;

class PathConfirmListener implements View.OnClickListener {
	final ExplorerView owner;
	private final MessageDialog dialog;
	PathConfirmListener(ExplorerView owner, MessageDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String path = dialog.getInputText();
		if(!TextUtils.isEmpty(path.trim())) {
			// Trimming is used only for the blank test, so the path is passed on with any spaces
			// it has.
			owner.onPathOpened(path, 0, null);
			dialog.dismiss();
		} else {
			UiHelper.makeLongToast("Please write a path");
		}
	}
}
