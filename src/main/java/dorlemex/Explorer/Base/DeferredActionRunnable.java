/*
 * Startup step that, unless the activity is closing, runs one of four things: first-run setup, an
 * update notice, a one-time audio player tip, or an update-prompt check.
 */
package dorlemex.Explorer.Base;

import dorlemex.helpers.AppUtils;

class DeferredActionRunnable implements Runnable {
	DeferredActionRunnable(ExplorerBaseActivity owner) {
		this.owner = owner;
	}
	final ExplorerBaseActivity owner; 
	@Override
	public void run() {
		if(!(owner.isClosing())){
			int version = AppUtils.getVersionCode();
			int previousVersion = AppSettings.getVersionCode();
			// The stored version code is written only in the first two branches, so the update
			// notice fires once for each higher version code.
			if(AppSettings.isFirstTime()){
				owner.initPhoneExplorer();
				AppSettings.setVersionCode(version);
			}else if(previousVersion < version){
				owner.onAppUpdated(previousVersion);
				AppSettings.setVersionCode(version);
			}else if(!AppSettings.hasAudioPlayerMessageShown()){
				owner.showAudioPlayerTip();
			}else ExplorerBaseActivity.checkForUpdatePrompt(owner);
		}
	}
	
}
