/*
 * Timer task that watches the WiFi signal while the current page contains id 0 and posts a short
 * toast when the signal becomes weak or is lost.
 */
package dorlemex.Explorer.Base;

import android.text.TextUtils;

import java.util.TimerTask;

import dorlemex.helpers.Logger;
import dorlemex.helpers.UiHelper;
import dorlemex.helpers.WifiUtils;

class WifiSignalCheckTask extends TimerTask {

	final ExplorerBaseActivity explorer;
	
	WifiSignalCheckTask(ExplorerBaseActivity explorer) {
		this.explorer = explorer;
	}
	
	@Override
	public void run() {
		try {
			// restoreEnabled acts as a latch. A warning clears it, so the same warning is not
			// repeated each run, and only a level other than 0 or 1 sets it again.
			if(explorer.currentPage != null && explorer.currentPage.containsId(0)) {	
				
				// The signal is asked for on a 10-level scale; only levels 1 and 0 produce
				// warnings.
				int level = WifiUtils.getSignalLevel(explorer, 10);
				String message = null;
				
				if(level == 1) {
					if(explorer.restoreEnabled) {
						message = "Weak WiFi signal";
						explorer.restoreEnabled = false;
					}
				}else if(level == 0) {
					
					// With a hotspot on, a zero level neither warns nor changes the latch.
					if(!WifiUtils.isHotspotEnabled(explorer)) {
						if(explorer.restoreEnabled) {
							message = "No wifi signal";	
							explorer.restoreEnabled = false;
						}
					}
				} else {
					explorer.restoreEnabled = true;
				}
				
				if(!TextUtils.isEmpty(message)) {
					UiHelper.postShortToast(message);		
				}
			}			
		} catch(Exception e) {
			// Exceptions are caught and logged because an uncaught exception in a TimerTask ends
			// the Timer's thread and stops later checks.
			Logger.logException(e);
		}		
	}			
}
