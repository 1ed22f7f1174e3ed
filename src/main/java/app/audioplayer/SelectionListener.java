package app.audioplayer;

import dorlemex.callbacks.IndexListener;

class SelectionListener implements IndexListener {
	final MediaPlaybackManager player;

	SelectionListener(MediaPlaybackManager mediaPlaybackManager) {
		this.player = mediaPlaybackManager;
	}

	@Override
	public void onIndexChanged(int position) {
		// The position argument is ignored. The index is recomputed from where the current track
		// sits in the playlist, and that is -1 if it is absent.
		player.setIndex(player.playlist.indexOf(player.currentTrack));
	}
}
