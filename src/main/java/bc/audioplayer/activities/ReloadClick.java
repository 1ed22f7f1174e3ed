/*
 * Click listener that makes the player service play the next track, passing false.
 */
package bc.audioplayer.activities;

import android.view.View;

class ReloadClick implements View.OnClickListener 
{
	final AudioPlayerActivity owner;
	
	ReloadClick(AudioPlayerActivity activity)
	{
		owner = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		owner.playerService.playNext(false);
	}
}
