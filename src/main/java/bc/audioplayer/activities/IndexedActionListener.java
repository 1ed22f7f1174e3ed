package bc.audioplayer.activities;

import app.audioplayer.Listener;

class IndexedActionListener implements Listener
{
	final AudioPlayerActivity activity;
	private final int index;
	
	IndexedActionListener(AudioPlayerActivity act, int idx)
	{
		activity = act;
		index = idx;
	}

	@Override
	public void onEvent()
	{
		// Runs once the stale track is stopped, and plays the playlist's own track.
		if (activity.playerService != null)
			activity.playerService.playIndex(index);
	}
}
