/*
 * Clickable text span that opens the media info screen for the track the player service reports as
 * current.
 */
package bc.audioplayer.activities;

import android.text.style.ClickableSpan;
import android.view.View;

class ShowPlaylistSpan extends ClickableSpan
{
	final AudioPlayerActivity owner;
	
	ShowPlaylistSpan(AudioPlayerActivity activity)
	{
		owner = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		AudioPlayerActivity.openMediaInfo(owner, owner.playerService.getCurrentTrack());
	}
}
