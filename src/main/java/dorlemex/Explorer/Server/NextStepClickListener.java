/*
 * Moves the troubleshooting dialog forward one step on each accepted tap. On the last step, where
 * moving forward closes the dialog, isSafeClick gets 750 instead of 200.
 */
package dorlemex.Explorer.Server;

import android.view.View;

import dorlemex.helpers.ClickUtils;

class NextStepClickListener implements View.OnClickListener {
	final TroubleshootConnectionDialog owner;

	NextStepClickListener(
			TroubleshootConnectionDialog troubleshootConnectionDialog) {
		owner = troubleshootConnectionDialog;
	}

	@Override
	public void onClick(View v) {
		if (ClickUtils.isSafeClick(owner.isOnLastStep() ? 750 : 200)) {
		    owner.moveStep(true);
		}
	}
}
