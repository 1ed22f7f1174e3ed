package bc.audioplayer.activities;

import android.media.MediaPlayer;

import app.audioplayer.DrawableIds;
import app.audioplayer.PlayerListener;
import app.audioplayer.Track;
import dorlemex.appdata.TrackingMediaPlayer;

/**
 * Keeps the player page in step with the playback manager while the activity is in front.
 */
class PlaybackEventsHandler implements PlayerListener
{
	final AudioPlayerActivity activity;

	PlaybackEventsHandler(AudioPlayerActivity act)
	{
		activity = act;
	}

	@Override
	public void onPlaylistChanged()
	{
		activity.refreshUi();
	}

	@Override
	public void onTrackLoaded(Track track, TrackingMediaPlayer player)
	{
		if (track != null)
			activity.displayTrack(track, true);
		activity.setLoadingVisible(false);
		activity.updateProgress(false);
	}

	@Override
	public void onPlayerReady(MediaPlayer player)
	{
		// The track has ended.
		activity.resetPlaybackUi();
	}

	@Override
	public void onBuffering(MediaPlayer player, int progress)
	{
		activity.progressSeekBar.setSecondaryProgress(progress);
	}

	@Override
	public void onProgress(int position)
	{
	}

	@Override
	public void onStateChanged(int state)
	{
		// 1 play, 2 pause, 3 resume, 4 stop, 5 preparing, 6 released
		if (state == 1 || state == 3)
		{
			activity.playPauseButton.setImageResource(DrawableIds.pause_64_96);
			activity.updateProgress(false);
		}
		else if (state == 2)
			activity.playPauseButton.setImageResource(DrawableIds.play_80_96);
		else if (state == 4 || state == 6)
			activity.resetPlaybackUi();
		else if (state == 5)
		{
			Track track = activity.playerService.getCurrentTrack();
			if (track != null)
				activity.displayTrack(track, false);
			activity.setLoadingVisible(true);
		}
	}

	@Override
	public void onModeChanged(int mode)
	{
		activity.updateRepeatShuffleButtons(mode);
	}

	@Override
	public void onIndexChanged(int newIndex)
	{
		// Called from the metadata task when the PC server is too old to send track details.
		activity.runOnUiThread(new ShowViewRunnable(this));
	}
}
