/*
 * Dialog button handler that records in AppSettings that the audio player message was shown,
 * whichever button was pressed.
 */
package dorlemex.Explorer.Base;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {

	final ExplorerBaseActivity explorer;
	
	ExitConfirmListener(ExplorerBaseActivity explorer) {
		this.explorer = explorer;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int btn) {
		AppSettings.setAudioPlayerMessageShown(true);
	}	
}
