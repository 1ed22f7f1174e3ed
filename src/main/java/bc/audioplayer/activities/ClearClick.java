/*
 * Click listener that opens the player screen's more menu, whatever view was tapped.
 */
package bc.audioplayer.activities;

import android.view.View;

class ClearClick implements View.OnClickListener 
{
	final AudioPlayerActivity owner;
	
	ClearClick(AudioPlayerActivity activity)
	{
		owner = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		owner.showMoreMenu();
	}
}
