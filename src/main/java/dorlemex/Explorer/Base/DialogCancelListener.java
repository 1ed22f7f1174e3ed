/*
 * Click listener that cancels the held EulaDialog on any click.
 */
package dorlemex.Explorer.Base;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	DialogCancelListener(EulaDialog create) {
		this.dialog = create;
	}
	final EulaDialog dialog;

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
	
}
