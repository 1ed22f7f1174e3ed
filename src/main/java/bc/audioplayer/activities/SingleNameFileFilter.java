/*
 * Exports one named playlist to the chosen file.
 */
package bc.audioplayer.activities;

import java.io.File;

import app.audioplayer.Playlist;
import bc.audioplayer.filter.FileFilter;
import dorlemex.model.NameHolder;

class SingleNameFileFilter implements FileFilter
{
	final BCPlaylistLoaderActivity activity;
	private final NameHolder[] names;
	
	SingleNameFileFilter(BCPlaylistLoaderActivity act, NameHolder[] items)
	{
		activity = act;
		names = items;
	}
	
	@Override
	public boolean accept(File file)
	{
		// Only the first name is used, so the array must hold at least one entry. This call passes
		// true where the folder export passes false.
		return Playlist.exportPlaylist(activity, file, names[0].value, true);
	}
}
