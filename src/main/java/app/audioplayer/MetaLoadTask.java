package app.audioplayer;

import dorlemex.helpers.CompatAsyncTask;
import dorlemex.helpers.Logger;
import dorlemex.helpers.UiHelper;

/**
 * Resolves the track's status off the main thread. On the main thread it then prepares the player,
 * or resets it when the status is 4.
 */
class MetaLoadTask extends CompatAsyncTask {
	final MediaPlaybackManager player;
	private final Track track;

	MetaLoadTask(MediaPlaybackManager player, Track track) {
		this.player = player;
		this.track = track;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadMetadata((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((Integer) result);
	}

	protected Integer loadMetadata(Void... params) {
		final Thread currentThread = Thread.currentThread();
		final int oldPriority = currentThread.getPriority();
		// The raised priority is restored in finally, even when resolveStatus throws.
		currentThread.setPriority(Thread.MAX_PRIORITY);
		Logger.logInfo("MetaBG", "Begin");

		try {
			return track.resolveStatus(player.artworkSize, player.listener);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			currentThread.setPriority(oldPriority);
		}

		// This is reached only after an exception, so "End" is never logged on success.
		Logger.logInfo("MetaBG", "End");
		return null;
	}

	protected void handleResult(Integer result) {
		super.onPostExecute(result);
		if (!isCancelled()) {
			Logger.logInfo("MetaBG", "onPostExecute");
			// A null result means resolving failed, and then the player is left untouched.
			if (result != null) {
				if (player.player != null) {
					if (result == 4) {
						UiHelper.makeLongToast("File not found");
						player.player.reset();
						player.setState(4);
					} else {
						player.player.prepareAsync();
					}
				}
			}
		}
	}

	@Override
	public boolean cancelTask(boolean asap) {
		// The abort runs on its own new thread before the normal cancellation.
		new Thread(new MetaAbortTask(this, track)).start();
		return super.cancelTask(asap);
	}
}
