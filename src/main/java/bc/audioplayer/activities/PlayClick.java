/*
 * Click listener that makes the player service play the previous track.
 */
package bc.audioplayer.activities;

import android.view.View;

class PlayClick implements View.OnClickListener 
{
	final AudioPlayerActivity owner;
	
	PlayClick(AudioPlayerActivity activity)
	{
		owner = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		owner.playerService.playPrevious();
	}
}
