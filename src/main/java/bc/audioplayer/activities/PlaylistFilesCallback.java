/*
 * Imports the picked playlist files and, only when the import succeeds, repopulates the loader
 * screen's list.
 */
package bc.audioplayer.activities;

import java.io.File;

import app.audioplayer.Playlist;
import bc.audioplayer.filter.FileArrayFilter;

class PlaylistFilesCallback implements FileArrayFilter
{
	final BCPlaylistLoaderActivity activity;
	
	PlaylistFilesCallback(BCPlaylistLoaderActivity act)
	{
		activity = act;
	}
	
	@Override
	public boolean accept(File[] files)
	{
		if (!Playlist.importPlaylists(activity, files))
			return false;
		
		activity.populateList();
		return true;
	}
}
