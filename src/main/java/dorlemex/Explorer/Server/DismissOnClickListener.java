/*
 * Click handler that closes a dialog and then starts a QR scan in the owning explorer, but only
 * when ClickUtils.isSafeClick accepts the tap.
 */
package dorlemex.Explorer.Server;

import android.view.View;

import dorlemex.dialog.BaseDialog;
import dorlemex.helpers.ClickUtils;

class DismissOnClickListener implements View.OnClickListener {
	final WifiServerExplorer owner;
	private final BaseDialog dialog;

	DismissOnClickListener(WifiServerExplorer wifiServerExplorer,
			BaseDialog dialog) {
		owner = wifiServerExplorer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (ClickUtils.isSafeClick(v)) {
			dialog.dismiss();
			owner.startQrScan();
		}
	}
}
