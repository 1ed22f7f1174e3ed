package dorlemex.Explorer.Server;

import android.view.View;

import dorlemex.helpers.ClickUtils;

/**
 * Throttled click handler that switches the explorer to page index 1.
 */
class ServerDialogClickListener implements View.OnClickListener {
	final WifiServerExplorer owner;

	ServerDialogClickListener(WifiServerExplorer wifiServerExplorer) {
		owner = wifiServerExplorer;
	}

	@Override
	public void onClick(View v) {
		// Repeated taps within the throttle window are ignored, so the tutorial opens once.
		if (ClickUtils.isSafeClick(v)) {
		    owner.showTutorial(1);
		}
	}
}
