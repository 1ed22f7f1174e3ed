/*
 * Click listener that makes the player service move to its next repeat mode.
 */
package bc.audioplayer.activities;

import android.view.View;

class EditClick implements View.OnClickListener 
{
	final AudioPlayerActivity owner;
	
	EditClick(AudioPlayerActivity activity)
	{
		owner = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		owner.playerService.cycleRepeat();
	}
}
