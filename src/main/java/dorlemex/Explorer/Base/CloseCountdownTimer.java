/*
 * Countdown for the first-time setup dialog: each tick writes the remaining time into its
 * countdown text, and on finish the dialog becomes cancelable, the text hides and the done button
 * appears.
 */
package dorlemex.Explorer.Base;

import android.os.CountDownTimer;
import android.view.View;

import dorlemex.ui.TimeFormat;

class CloseCountdownTimer extends CountDownTimer {
	CloseCountdownTimer(FirstTimeSetupDialog firstTimeSetupDialog, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = firstTimeSetupDialog;
	}
	final FirstTimeSetupDialog owner;

	@Override
	 public void onTick(long millisUntilFinished) {
		String timeSpan = "This dialog will be closable in : "+TimeFormat.formatDuration(millisUntilFinished);
		owner.countDownText.setText(timeSpan);
    }
	
	@Override
	public void onFinish() {
		owner.setCancelable(true);
		owner.countDownText.setVisibility(View.GONE);
		owner.doneButton.setVisibility(View.VISIBLE);
    }
	
}
