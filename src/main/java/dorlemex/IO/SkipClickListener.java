/*
 * Skip button: submits 16, or 18 when remember is checked, then dismisses the dialog.
 */
package dorlemex.IO;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
	final ItemExistsDialog dialog;
	
	SkipClickListener(ItemExistsDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.submitChoice(16);
		dialog.dismiss();
	}
}
