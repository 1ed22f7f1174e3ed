/*
 * Click listener that opens the playlist loader screen for a result, using request code 1255.
 */
package bc.audioplayer.activities;

import android.content.Intent;
import android.view.View;

import dorlemex.helpers.ClickUtils;

class OpenPlaylistLoaderClick implements View.OnClickListener 
{
	final AudioPlayerActivity owner;
	
	OpenPlaylistLoaderClick(AudioPlayerActivity activity)
	{
		owner = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		// Taps that ClickUtils does not allow are ignored.
		if (ClickUtils.isAllowed())
		{
			Intent intent = new Intent(owner, BCPlaylistLoaderActivity.class);
			owner.startActivityForResult(intent, 1255);
		}
	}
}
