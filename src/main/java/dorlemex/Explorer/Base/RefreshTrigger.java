package dorlemex.Explorer.Base;

class RefreshTrigger implements ActionCallback {
	RefreshTrigger(WifiConnectRunnable owner) {
		this.owner = owner;
	}

	final WifiConnectRunnable owner;
	
	@Override
	public void onComplete() {
		// Startup goes on once the agreement is accepted.
		owner.explorer.startIfPermitted();
	}
	
	
}
