/*
 * Forwards a tap on the player page's control to the activity's player service.
 */
package bc.audioplayer.activities;

import android.view.View;

class ControlClickListener implements View.OnClickListener 
{
	final AudioPlayerActivity owner;
	
	ControlClickListener(AudioPlayerActivity activity)
	{
		owner = activity;
	}

	@Override
	public void onClick(View v) 
	{
		// Plays or pauses, like notification button 2.
		owner.playerService.playPause();
	}
}
