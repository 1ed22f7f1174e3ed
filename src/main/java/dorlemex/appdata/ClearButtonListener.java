/*
 * Click handler for the clear button. When the owner is set to close on done it finishes the
 * activity. Otherwise it clears right away, or first asks for confirmation when the data box is
 * checked, with ClearClickListener as the confirm action.
 */
package dorlemex.appdata;

import android.text.TextUtils;
import android.view.View;

import dorlemex.helpers.UiHelper;

class ClearButtonListener implements View.OnClickListener {
	final ManageAppDataActivity owner;
	
	ClearButtonListener(ManageAppDataActivity activity) {
		this.owner = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(!owner.closeOnDone) {
			// Only a checked data box sets the text; an empty text means no dialog is needed.
			String confirmation = "";
			if(owner.dataCheck.isChecked())
				confirmation = "All settings, accounts, databases, etc will be delete. Confirm ?";
			
			if(TextUtils.isEmpty(confirmation)) {
				owner.clearSelected();
			} else {
				UiHelper.showConfirmDialog(confirmation, true, new ClearClickListener(this), null, owner);
			}		
		} else {
			owner.finish();
		}
	}
}
