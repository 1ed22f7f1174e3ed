package dorlemex.helpers;

import android.view.View;

import dorlemex.callbacks.CountListener;

/**
 * The crash dialog's update button: position 3 asks the listener to check for an update.
 */
class CheckForUpdateClickListener implements View.OnClickListener {
	private final CountListener listener;

	CheckForUpdateClickListener(CountListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.onCount(3);
	}
}
