/*
 * Wraps a click listener so that clicks rejected by ClickUtils.acceptClick(v, 400) are dropped,
 * while accepted clicks run the wrapped listener, if there is one, and then dismiss the dialog.
 */
package dorlemex.helpers;

import android.view.View;

import dorlemex.dialog.MessageDialog;

class DebouncedClickListener implements View.OnClickListener {
	private final View.OnClickListener listener;
	private final MessageDialog dialog;
	
	DebouncedClickListener(View.OnClickListener listener, MessageDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (!ClickUtils.acceptClick(v, 400)) {
			return;
		}
		if(listener != null) {
			listener.onClick(v);
		}
		// Reached even with a null listener, so every accepted click closes the dialog.
		dialog.dismiss();
	}
}
