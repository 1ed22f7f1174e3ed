/*
 * Keeps the playback notification in step with the player. Each event updates both the compact and
 * the expanded views through static helpers on BCAudioPlayerService, and refreshes the
 * notification only when one of them changed. Buffering, progress, index and playlist events are
 * ignored.
 */
package bc.audioplayer.activities;

import android.media.MediaPlayer;

import app.audioplayer.PlayerListener;
import app.audioplayer.Track;
import dorlemex.appdata.TrackingMediaPlayer;

class ServicePlayerListener implements PlayerListener
{
	final BCAudioPlayerService service;
	
	ServicePlayerListener(BCAudioPlayerService svc)
	{
		service = svc;
	}
	
	@Override
	public void onBuffering(MediaPlayer mediaPlayer, int percent) 
	{
	}

	@Override
	public void onPlayerReady(MediaPlayer player) 
	{
		boolean updated = BCAudioPlayerService.showPlayButton(service.compactView, player, service.player);
		// The helper call sits before the ||, so the expanded view is updated even when the
		// compact one already changed. Swapping the operands would skip it.
		updated = (BCAudioPlayerService.showPlayButton(service.expandedView, player, service.player) || updated);
		if (updated)
			service.refreshNotification(null);
	}

	@Override
	public void onProgress(int currentPosition)
	{
	}

	@Override
	public void onStateChanged(int state)
	{
		boolean updated = BCAudioPlayerService.updatePlaybackState(service.compactView, state, service.player);
		updated = (BCAudioPlayerService.updatePlaybackState(service.expandedView, state, service.player) || updated);
		if (updated)
			service.refreshNotification(null);
	}

	@Override
	public void onModeChanged(int shuffle) 
	{
		boolean updated = BCAudioPlayerService.updateRepeatForState(service.compactView, shuffle, service.player);
		updated = (BCAudioPlayerService.updateRepeatForState(service.expandedView, shuffle, service.player) || updated);
		if (updated)
			service.refreshNotification(null);
	}

	@Override
	public void onTrackLoaded(Track item, TrackingMediaPlayer tracker) 
	{
		BCAudioPlayerService.updateTrackInfo(service.compactView, item);
		BCAudioPlayerService.updateTrackInfo(service.expandedView, item);
		// A loaded track always refreshes the notification, passing the track itself instead of
		// null.
		service.refreshNotification(item);
	}

	@Override
	public void onIndexChanged(int pos) 
	{
	}

	@Override
	public void onPlaylistChanged() 
	{
	}

}
