/*
 * Click listener that makes the player service turn shuffle on or off.
 */
package bc.audioplayer.activities;

import android.view.View;

class RemoveClick implements View.OnClickListener 
{
	final AudioPlayerActivity owner;
	
	RemoveClick(AudioPlayerActivity activity)
	{
		owner = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		owner.playerService.toggleShuffle();
	}
}
