/*
 * Saves a playlist on a background thread while the save screen shows progress. Before the work
 * starts, the name field's text is stashed and replaced by a wait message, and the progress view
 * is shown instead of the content. Afterwards the screen is restored, and on success the activity
 * returns RESULT_OK and finishes. An exception is reported and yields false.
 */
package bc.audioplayer.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import dorlemex.helpers.CompatAsyncTask;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.UiHelper;

class PlaylistSaveTask extends CompatAsyncTask<Void,Integer,Boolean>
{
	private final String playlistName;
	private final boolean overwrite;
	final BCPlaylistSaveActivity activity;
	/**
	 * Captured in onPreExecute and written back in showResult, so the user's typed name survives
	 * the temporary wait message.
	 */
	CharSequence previousText;
	PlaylistSaveTask(BCPlaylistSaveActivity activity, String playlistName, boolean overwrite)
	{
		this.activity=activity;
		this.playlistName=playlistName;
		this.overwrite=overwrite;
	}

	@Override
	protected Boolean doInBackground(Void... params)
	{
		return savePlaylist(params);
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		showResult(result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		previousText=activity.nameInput.getText();
		activity.nameInput.setText("Saving...Please wait");
		activity.progressView.setVisibility(View.VISIBLE);
		activity.contentView.setVisibility(View.GONE);
	}

	protected void showResult(Boolean result)
	{
		super.onPostExecute(result);
		activity.progressView.setVisibility(View.GONE);
		activity.contentView.setVisibility(View.VISIBLE);
		activity.nameInput.setText(previousText);
		// On false the activity stays open with its content restored; any exception has already
		// been posted from savePlaylist.
		if(result)
		{
			UiHelper.makeLongToast(playlistName+" Saved");

			Intent result2=new Intent();
			activity.setResult(Activity.RESULT_OK, result2);
			activity.finish();
		}
	}

	protected Boolean savePlaylist(Void... params)
	{
		boolean success=false;
		try
		{
			boolean skipWarning=false;
			// skipWarning is true only when the store is already saved, no overwrite was asked
			// for, and the name matches the current one ignoring case; for example, saving as
			// "Rock" over a store named "rock" passes true.
			if(activity.playlistStore.saved && !overwrite)
			{
				skipWarning=playlistName.equalsIgnoreCase(activity.playlistStore.getName());
			}
			success=activity.playlistStore.savePlaylist(activity, playlistName, skipWarning);
			
		}
		catch(Exception e)
		{
			// Any failure is shown and reported, and success stays false, so onPostExecute never
			// receives null.
			UiHelper.postException(e);
			CrashReporter.reportThrowable(e);
		}
		
		return success;
	}
	
}
