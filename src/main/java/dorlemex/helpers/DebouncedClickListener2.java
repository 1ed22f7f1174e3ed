/*
 * Wraps an optional click listener so that a click passing ClickUtils.isClickAllowed(v, 400) runs
 * that listener, if there is one, and then dismisses the given MessageDialog; a rejected click
 * does nothing.
 */
package dorlemex.helpers;

import android.view.View;

import dorlemex.dialog.MessageDialog;

class DebouncedClickListener2 implements View.OnClickListener {

	private final View.OnClickListener listener;
	private final MessageDialog dialog;

	DebouncedClickListener2(View.OnClickListener listener, final MessageDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (!ClickUtils.isClickAllowed(v,400)) {
			return;
		}

		if(listener != null){
			listener.onClick(v);
		}

		//needs the dialog to be dismissed
		dialog.dismiss();

	}
}
