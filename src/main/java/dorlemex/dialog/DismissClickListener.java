/*
 * Click listener that dismisses the AboutDialog it was built with, whichever view is clicked.
 */
package dorlemex.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final AboutDialog dialog;
	
	DismissClickListener(AboutDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
	
	
}
