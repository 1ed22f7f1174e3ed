package app.audioplayer;

import dorlemex.helpers.AppUtils;

class ResetRunnable implements Runnable {
	final MediaPlaybackManager player;
	private final Listener listener;

	ResetRunnable(MediaPlaybackManager manager,
			Listener stopListener) {
		this.player = manager;
		this.listener = stopListener;
	}

	@Override
	public void run() {
		// The reset happens on whatever thread runs this. StopRunnable is posted to the main
		// thread only after it returns.
		player.player.reset();
		AppUtils.mainHandler.post(new StopRunnable(this, listener));
	}
}
