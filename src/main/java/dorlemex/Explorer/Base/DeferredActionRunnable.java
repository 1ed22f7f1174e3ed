package dorlemex.Explorer.Base;

import dorlemex.Util.AppUtils;

class DeferredActionRunnable implements Runnable {
	DeferredActionRunnable(ExplorerBaseActivity owner) {
		this.owner = owner;
	}
	final ExplorerBaseActivity owner; 
	@Override
	public void run() {
		// Nothing runs while the activity is closing. At most one prompt per run, in this order:
		// changelog, update notice, audio-player message, update check.
		if(!(owner.isClosing())){
			int version = AppUtils.getVersionCode();
			int previousVersion = AppSettings.getVersionCode();
			if(AppSettings.isFirstTime()){
				owner.showChangeLog();
				// The version is stored right after the prompt, so the prompt is not shown again
				// for it.
				AppSettings.setVersionCode(version);
			}else if(previousVersion < version){
				owner.showSoftwareUpdateTracker(previousVersion);
				AppSettings.setVersionCode(version);
			}else if(!AppSettings.hasAudioPlayerMessageShown()){
				owner.showAudioPlayerMessage();
			}else ExplorerBaseActivity.autoHandleUpdate(owner);
		}
	}
	
}
