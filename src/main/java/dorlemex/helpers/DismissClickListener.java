/*
 * Click listener that dismisses the BaseDialog it was created with, whichever view was clicked.
 */
package dorlemex.helpers;

import android.view.View;

import dorlemex.dialog.BaseDialog;

class DismissClickListener implements View.OnClickListener {
	
	private final BaseDialog dialog;
	
	DismissClickListener(BaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
