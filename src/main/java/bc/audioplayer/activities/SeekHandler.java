package bc.audioplayer.activities;

import android.widget.SeekBar;

class SeekHandler implements SeekBar.OnSeekBarChangeListener
{
	final AudioPlayerActivity owner;
	
	SeekHandler(AudioPlayerActivity activity)
	{
		owner = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		// The progress loop leaves the bar alone while the finger is on it.
		owner.userSeeking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		owner.userSeeking = false;
		// The bar holds a percentage of the duration.
		int duration = owner.playerService.getDuration();
		owner.playerService.seekTo((int) ((long) seekBar.getProgress() * duration / 100));
	}
}
