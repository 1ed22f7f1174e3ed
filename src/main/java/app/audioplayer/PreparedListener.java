package app.audioplayer;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
	final MediaPlaybackManager player;

	PreparedListener(MediaPlaybackManager mediaPlaybackManager) {
		this.player = mediaPlaybackManager;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Playback starts only if the player still exists. The state and the listener are updated
		// even when it is null.
		if (player.player != null) {
			player.player.start();
			player.onPlaybackStarted();
		}
		player.setState(1);
		if (player.listener != null) {
			player.listener.onTrackLoaded(player.currentTrack, player.player);
		}
	}
}
