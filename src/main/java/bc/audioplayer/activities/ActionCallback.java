/*
 * Forwards both playback start and playback stop events to the audio player activity, so its
 * playlist info is refreshed on each.
 */
package bc.audioplayer.activities;

import bc.audioplayer.filter.PlaybackCallback;

class ActionCallback implements PlaybackCallback
{
	final AudioPlayerActivity activity;
	ActionCallback(AudioPlayerActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onStart()
	{
		activity.refreshPlaylistInfo();
	}

	@Override
	public void onStop()
	{
		activity.refreshPlaylistInfo();
	}
}
