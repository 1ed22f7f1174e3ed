package bc.audioplayer.activities;

import android.view.View;

class StopClickListener implements View.OnClickListener 
{
	final AudioPlayerActivity owner;
	
	StopClickListener(AudioPlayerActivity activity)
	{
		owner = activity;
	}

	@Override
	public void onClick(View v) 
	{
		// The button shows while a track takes long to load; it aborts the loading.
		owner.playerService.stop(null);
		owner.setLoadingVisible(false);
	}
}
