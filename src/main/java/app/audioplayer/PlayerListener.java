package app.audioplayer;

import android.media.MediaPlayer;

import dorlemex.appdata.TrackingMediaPlayer;

public interface PlayerListener {

	void onPlaylistChanged();

	void onTrackLoaded(Track track, TrackingMediaPlayer player);

	void onPlayerReady(MediaPlayer player);

	void onBuffering(MediaPlayer player, int progress);	

	void onProgress(int position);
	
	void onStateChanged(int state);
	
	/**
	 * Receives 1 after a repeat change and 2 after a shuffle change.
	 */
	void onModeChanged(int state);
	
	void onIndexChanged(int newIndex);

	/**
	 * Receives the audio focus change code after the player has acted on it.
	 */
	default void onFocusChanged(int focusChange) {
	}
	
}
