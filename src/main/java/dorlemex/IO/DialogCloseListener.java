/*
 * Closes the item-exists dialog after submitting choice code 8 to it, so the choice is recorded
 * before dismissal.
 */
package dorlemex.IO;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
	final ItemExistsDialog dialog;

	DialogCloseListener(ItemExistsDialog dialog2) {
		this.dialog = dialog2;
	}


	@Override
	public void onClick(View v) {
		dialog.submitChoice(8);
		dialog.dismiss();
	}
}
