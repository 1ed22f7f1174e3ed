package dorlemex.Explorer.Base;

class RefreshTrigger implements ActionCallback {
	RefreshTrigger(WifiConnectRunnable owner) {
		this.owner = owner;
	}

	final WifiConnectRunnable owner;
	
	@Override
	public void onComplete() {
		// Looks up the explorer's views again once the action completes.
		owner.explorer.findViews();
	}
	
	
}
