/*
 * Handles the end of a non-looping track: it notifies the owner's listener, then, with
 * auto-advance on and state 1, tries the next track, wrapping to index 0 when that fails and
 * repeatMode is 2.
 */
package app.audioplayer;

import android.media.MediaPlayer;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

	final MediaPlaybackManager owner;

	PlayerCompletionListener(MediaPlaybackManager owner) {
		this.owner = owner;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (!mp.isLooping()) {
			if (owner.listener != null) {
				owner.listener.onPlayerReady(mp);
			}
			if (owner.autoNext) {
				if (owner.state == 1) {
					boolean playNext = owner.playNext(owner.shuffle);
					if (!playNext) {
						if (owner.repeatMode == 2) {
							owner.playIndex(0);
						}
					}
				}
			}
		}
	}
}
