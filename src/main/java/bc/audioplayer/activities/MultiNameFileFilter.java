/*
 * Exports several named playlists into a chosen folder and returns whether the export succeeded.
 */
package bc.audioplayer.activities;

import java.io.File;

import app.audioplayer.Playlist;
import bc.audioplayer.filter.FileFilter;
import dorlemex.model.NameHolder;

class MultiNameFileFilter implements FileFilter
{
	final BCPlaylistLoaderActivity activity;
	private final NameHolder[] names;
	
	MultiNameFileFilter(BCPlaylistLoaderActivity act, NameHolder[] items)
	{
		activity = act;
		names = items;
	}
	
	@Override
	public boolean accept(File folder)
	{
		// Only the value strings are passed on, copied into an array the same length as the names.
		String[] itemNames = new String[names.length];
		
		for (int i = 0; i < itemNames.length; i++)
		{
			itemNames[i] = names[i].value;
		}
		
		return Playlist.exportPlaylists(activity, folder, itemNames, false);
	}
}
