/*
 * Confirm handler for a name-entry dialog. Empty or blank text only shows a toast. Otherwise the
 * explorer's indexOfPath looks for a bad character, and if none is found mode 1 calls onPathValid,
 * mode 2 calls onPathExists and mode 3 calls createItem, each with the trimmed name. True closes
 * the dialog; false shakes the input field.
 */
package dorlemex.Explorer.Base;

import android.text.TextUtils;
import android.view.View;

import dorlemex.dialog.MessageDialog;
import dorlemex.helpers.UiHelper;
import dorlemex.helpers.ViewAnimations;

class NameConfirmListener implements View.OnClickListener {
	final ExplorerDialogs owner;
	private final MessageDialog dialog;
	private final int mode;
	
	NameConfirmListener(ExplorerDialogs owner, MessageDialog dialog, int mode) {
		this.owner = owner;
		this.dialog = dialog;
		this.mode = mode;
	}

	@Override
	public void onClick(View view) {
		String name = dialog.getInputText();
		String path = name.trim();
		if(!TextUtils.isEmpty(path)) {
			// indexOfPath gets the untrimmed text, so a returned position matches the dialog's
			// text and selectRange marks exactly the one character.
			int pos = owner.explorer.indexOfPath(name); 
			if(pos != -1) {
				UiHelper.makeLongToast("Name has invalid character");
				dialog.selectRange(pos, 1);
			}
			else {
				// A mode other than 1, 2 or 3 does nothing and leaves the dialog open.
				if(mode == 1) {
					if(owner.explorer.onPathValid(path)) {
						dialog.dismiss();
					}
					else {
						ViewAnimations.shakeView(dialog.inputField, true);
					}
				}
				else if(mode == 2) {
					if(owner.explorer.onPathExists(path)) {
						dialog.dismiss();
					}
					else {
						ViewAnimations.shakeView(dialog.inputField, true);
					}
				}
				else if(mode == 3) {
					if(owner.explorer.createItem(path, "")) {
						dialog.dismiss();
					}
					else {
						ViewAnimations.shakeView(dialog.inputField, true);
					}
				}
			}
		}
		else {
			UiHelper.makeLongToast("Please write a name");
		}
	}
}
