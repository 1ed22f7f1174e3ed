package bc.audioplayer.activities;

class ShowControlsRunnable implements Runnable
{
	final AudioPlayerActivity owner;

	ShowControlsRunnable(AudioPlayerActivity activity)
	{
		owner = activity;
	}

	@Override
	public void run()
	{
		// The next pass of the one-second progress loop.
		owner.updateProgress(true);
	}
}
