/*
 * Counts down on the owner's cancel button in two-digit seconds, then relabels it "Force Close",
 * enables it and sets the owner's reverseOrder flag.
 */
package dorlemex.Explorer.Base;

import android.os.CountDownTimer;

import java.util.Locale;

class CountdownButtonTimer extends CountDownTimer{
		final TransferProgress owner;
		
		CountdownButtonTimer(final TransferProgress owner,long millisInFuture,long countDownInterval){
			super(millisInFuture,countDownInterval);
			this.owner=owner;
			
		}
		
		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, so 4999 ms left shows as 04.
			final long second=millisUntilFinished/1000;
			final String text=String.format(Locale.US,"%02d",second);
			owner.cancelButton.setText(text);	
		}

		@Override
		public void onFinish() {
			owner.reverseOrder=true;
			owner.cancelButton.setText("Force Close");
			owner.cancelButton.setEnabled(true);
		}
		
	
	}
