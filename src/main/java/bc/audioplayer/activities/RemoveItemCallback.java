/*
 * Removes the track at a list position from the current playlist, then refreshes the list and the
 * shuffle order.
 */
package bc.audioplayer.activities;

import com.Ph.G6.G6.jN;

import app.audioplayer.Playlist;
import app.audioplayer.Track;
import dorlemex.helpers.UiHelper;

class RemoveItemCallback implements jN
{
	final AudioPlayerActivity owner;
	
	RemoveItemCallback(AudioPlayerActivity activity)
	{
		owner = activity;
	}
	
	@Override
	public void a(int index)
	{
		Playlist list = owner.getPlaylist();
		
		if (list != null)
		{
			Track item = list.get(index);
			// Removal goes by the Track object fetched at that index.
			list.remove(item);
			owner.playlistAdapter.notifyDataSetChanged();
			if (owner.playerService != null)
			{
				owner.playerService.rebuildShuffle();
			}
			// Removing the last track leaves the playlist in place and only shows a toast.
			if (list.size() == 0)
				UiHelper.makeLongToast("Playlist is now empty");
		}
	}
}
