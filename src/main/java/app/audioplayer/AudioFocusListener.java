/*
 * Turns audio focus changes into calls on the shared MediaPlaybackManager. Gain restores full
 * volume and restarts playback flagged in pendingStop, transient loss pauses, ducking lowers the
 * volume, and permanent loss releases the player. Every change is then forwarded to
 * service.listener.
 */
package app.audioplayer;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener
{
	final MediaPlaybackManager service;

	AudioFocusListener(MediaPlaybackManager service)
	{
		this.service = service;
	}

	@Override
	public void onAudioFocusChange(int focusChange)
	{
		if(focusChange == AudioManager.AUDIOFOCUS_GAIN)
		{
			if(service.player != null)
				service.player.setVolume(1.0f, 1.0f);
			if(service.player != null && !service.player.isReleased())
			{
				if(service.pendingStop)
					service.resume();
			}
			else
			{
				if(service.pendingStop)
					service.play();
			}
		}
		else if(focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
		{
			service.pendingStop = false;
			if(service.player != null)
			{
				// pendingStop stays true only if audio was playing when focus went, so a later
				// gain restarts just what the loss interrupted.
				service.pendingStop = service.player.isPlaying();
				service.pause();
			}
		}
		else if(focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
		{
			if(service.player != null)
				service.player.setVolume(0.3f, 0.3f);
		}
		else
		{
			if(focusChange == AudioManager.AUDIOFOCUS_LOSS)
			{
				if(service.player != null && service.player.isPlaying())
					service.player.reset();
				service.releasePlayer();
			}
		}

		if (service.listener != null)
			service.listener.onFocusChanged(focusChange);
	}
}
