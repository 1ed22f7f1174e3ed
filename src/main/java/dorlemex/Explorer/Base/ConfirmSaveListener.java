/*
 * Confirm-button handler for a rename prompt: it asks the explorer to rename the item with the
 * third argument set to true, closes the name-entry dialog on success and otherwise shakes its
 * input field.
 */
package dorlemex.Explorer.Base;

import android.view.View;

import dorlemex.IO.FileItem3;
import dorlemex.dialog.MessageDialog;
import dorlemex.helpers.ViewAnimations;

class ConfirmSaveListener implements View.OnClickListener {
	final RenameOkClick owner;
	private final MessageDialog dialog;

	private final FileItem3 info;
	private final String name;
	private final MessageDialog progressDialog;
	
	ConfirmSaveListener(RenameOkClick owner, MessageDialog dialog, 
			FileItem3 info, String name, MessageDialog progressDialog) {
		this.owner = owner;
		this.dialog = dialog;
		this.info = info;
		this.name = name;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onClick(View view) {
		// The confirmation dialog closes in either case, so after a failed rename only the
		// name-entry dialog stays open for another try.
		dialog.dismiss(); 
		
		if(owner.owner.explorer.rename(info, name, true)) {
			progressDialog.dismiss();
		}
		else {
			ViewAnimations.shakeView(progressDialog.inputField, true);
		}		
	}
}
