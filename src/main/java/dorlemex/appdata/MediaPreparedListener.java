/*
 * Marks the owning player as not released once preparation completes, then forwards the event to
 * its optional prepared listener.
 */
package dorlemex.appdata;

import android.media.MediaPlayer;

class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
	final TrackingMediaPlayer owner;
	
	MediaPreparedListener(TrackingMediaPlayer owner) {
		this.owner = owner;
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		owner.released = false;
		if(owner.preparedListener!=null)
			owner.preparedListener.onPrepared(mp);
	}
}
