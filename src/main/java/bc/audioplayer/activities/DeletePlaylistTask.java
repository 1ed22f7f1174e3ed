/*
 * Deletes saved playlists by name and then refreshes what the loader screen shows. convert does
 * the work through deleteFiles, which records in deleted whether any playlist was removed.
 * onObject and onDone both end in finishDelete, which acts only when that flag is set.
 */
package bc.audioplayer.activities;

import android.content.Context;

import app.audioplayer.Playlist;
import dorlemex.callbacks.ObjectListener;
import dorlemex.model.NameHolder;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.UiHelper;

class DeletePlaylistTask implements ObjectListener
{
	final DeleteClick outer;
	private final NameHolder[] files;
	private final Context context;
	/**
	 * Set as soon as one delete succeeds and never cleared, so a run that stops partway still
	 * triggers the refresh.
	 */
	boolean deleted;
	
	DeletePlaylistTask(DeleteClick delClick, NameHolder[] items, Context ctx)
	{
		outer = delClick;
		files = items;
		context = ctx;
		deleted = false;
	}

	@Override
	public void onObject(Object obj) 
	{
		onFinished((Void)obj);
	}
	
	@Override
	public Object convert(Object... params)
	{
		return deleteFiles(params);
	}
	
	@Override
	public void onEmpty() 
	{
	}
	
	public Void deleteFiles(Object... params)
	{
		try
		{
			// Example with three names where the second delete fails: the first sets deleted, the
			// loop returns at the second, and the third is never tried.
			for (int i = 0; i < files.length; i++)
			{
				if (Playlist.deletePlaylist(context, files[i].value))
					deleted = true;
				else
					// do not continue if one of them fails
					return null;
			}
		}
		catch (Exception e)
		{
			UiHelper.postException(e);
			CrashReporter.reportThrowable(e);
		}
		
		return null;
	}

	public void onFinished(Void result) 
	{
		finishDelete();
	}

	@Override
	public void onDone() 
	{
		finishDelete();
	}
	
	void finishDelete()
	{
		if (deleted)
		{
			// The in-memory active playlist is refreshed before the grid is repopulated.
			Playlist activePlaylist = BCPlaylistLoaderActivity.getActivePlaylist();
			// playlist has been deleted, refresh the playlist
			if (activePlaylist != null)
				activePlaylist.refreshSaved(context);
			
			outer.activity.populateList();
		}
	}
}
