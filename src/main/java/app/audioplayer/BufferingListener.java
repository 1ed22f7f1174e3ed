/*
 * Stores each buffering percentage in service.bufferedPosition, then forwards the update to
 * service.listener when one is set.
 */
package app.audioplayer;

import android.media.MediaPlayer;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener
{
	final MediaPlaybackManager service;

	BufferingListener(MediaPlaybackManager service)
	{
		this.service = service;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent)
	{
		service.bufferedPosition = percent;
		if (service.listener != null)
			service.listener.onBuffering(mp, percent);
	}
}
