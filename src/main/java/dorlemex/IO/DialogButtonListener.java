/*
 * Click handler that submits choice 4 to the item-exists dialog and then dismisses it.
 */
package dorlemex.IO;

import android.view.View;

class DialogButtonListener implements View.OnClickListener {

	final ItemExistsDialog dialog;

	DialogButtonListener(ItemExistsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.submitChoice(4);
		dialog.dismiss();
	}
}
