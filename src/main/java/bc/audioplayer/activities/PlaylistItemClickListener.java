/*
 * Plays the tapped playlist row unless the player is still preparing or that row is already
 * current. In those two cases a toast explains why nothing happens.
 */
package bc.audioplayer.activities;

import android.view.View;
import android.widget.AdapterView;

import dorlemex.helpers.UiHelper;

class PlaylistItemClickListener implements AdapterView.OnItemClickListener
{
	final AudioPlayerActivity owner;
	PlaylistItemClickListener(AudioPlayerActivity activity)
	{
		owner = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> v, View view, int index, long data)
	{
		if (owner.playerService.isPreparing())
			UiHelper.makeLongToast("Loading in progress...Please wait");
		else if (owner.playerService.getCurrentIndex() == index)
			UiHelper.makeLongToast("Already playing");
		else
			owner.playerService.playIndex(index);
	}
}
