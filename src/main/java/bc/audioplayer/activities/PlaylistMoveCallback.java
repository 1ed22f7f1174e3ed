/*
 * Moves a track within the current playlist, then refreshes the list and the service's shuffle
 * order.
 */
package bc.audioplayer.activities;

import com.Ph.G6.G6.LO;

import app.audioplayer.Playlist;

class PlaylistMoveCallback implements LO
{
	final AudioPlayerActivity owner;
	
	PlaylistMoveCallback(AudioPlayerActivity activity)
	{
		owner = activity;
	}

	@Override
	public void a_(int from, int to)
	{
		// Dropping an item where it started changes nothing, so that case is skipped.
		if (from != to)
		{
			Playlist list = owner.getPlaylist();
			
			if (list != null)
			{
				list.moveItem(from, to);
				owner.playlistAdapter.notifyDataSetChanged();
				if (owner.playerService != null)
					owner.playerService.rebuildShuffle();
			}
		}
	}
}
