/*
 * Runnable that asks the audio player activity to update its playlist info whenever it is run.
 */
package bc.audioplayer.activities;

class DeferredCall implements Runnable
{
	final AudioPlayerActivity activity;
	DeferredCall(AudioPlayerActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void run()
	{
		activity.updatePlaylistInfo();
	}
}
