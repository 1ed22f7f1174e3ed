package dorlemex.helpers;

import android.view.View;

import dorlemex.callbacks.CountListener;

/**
 * The crash dialog's reset button: position 2 asks the listener to open the app data screen, where
 * settings and data are cleared.
 */
class ResetSettingsClickListener implements View.OnClickListener {
	private final CountListener listener;

	ResetSettingsClickListener(CountListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.onCount(2);
	}
}
