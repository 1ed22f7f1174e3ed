/*
 * Loads a named playlist off the screen thread and hands it to the playback manager. convert runs
 * loadInBackground, which stores the result in loaded and reports any exception. onObject then
 * goes to onFinished, which installs the playlist, returns RESULT_OK and closes the loader screen.
 * If nothing was loaded, or the manager is missing or released, the screen closes only when
 * finishOnError is set.
 */
package bc.audioplayer.activities;

import android.app.Activity;
import android.content.Context;

import app.audioplayer.MediaPlaybackManager;
import app.audioplayer.Playlist;
import dorlemex.appdata.ProgressTask;
import dorlemex.callbacks.ObjectListener;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.UiHelper;

class LoadPlaylistTask implements ObjectListener
{
	final BCPlaylistLoaderActivity activity;
	private final Context context;
	private final String playlistName;
	private final ProgressTask dialog;
	private final boolean finishOnError;
	/**
	 * Stays null when loading throws, and onFinished treats that as a failure.
	 */
	Playlist loaded;
	
	LoadPlaylistTask(BCPlaylistLoaderActivity act, Context ctx,  String name, ProgressTask dlg, boolean poc)
	{
		activity = act;
		context = ctx;
		playlistName = name;
		dialog = dlg;
		finishOnError = poc;
		loaded = null;
	}
	
	@Override
	public void onObject(Object obj) 
	{
		onFinished((Void)obj);
	}
	
	@Override
	public Object convert(Object... params)
	{
		return loadInBackground(params);
	}
	
	@Override
	public void onEmpty() 
	{
	}
	
	public Void loadInBackground(Object... params)
	{
		try
		{
			// The progress dialog's cancellation signal is passed on to the load.
			loaded = Playlist.loadPlaylist(context, playlistName, dialog.getCancellationSignal());
		}
		catch (Exception e)
		{
			UiHelper.postException(e);
			CrashReporter.reportThrowable(e);
		}
		
		return null;
	}
	
	public void onFinished(Void unused)
	{
		if (loaded != null)
		{
			MediaPlaybackManager mediaClient = MediaPlaybackManager.getInstance();

			if (mediaClient != null && !mediaClient.released)
			{
				mediaClient.setPlaylist(loaded, true);
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
				return;
			}
		}
		if (finishOnError)
			activity.finish();
	}

	@Override
	public void onDone() 
	{
		if (finishOnError)
			activity.finish();
	}
}
