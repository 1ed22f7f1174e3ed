/*
 * Click listener that deletes the chosen playlists behind a progress dialog that shows a wait
 * message.
 */
package bc.audioplayer.activities;

import android.view.View;

import dorlemex.appdata.ProgressTask;
import dorlemex.model.NameHolder;

class DeleteClick implements View.OnClickListener
{
	final BCPlaylistLoaderActivity activity;
	private final NameHolder[] files;
	
	DeleteClick(BCPlaylistLoaderActivity act, NameHolder[] items)
	{
		activity = act;
		files = items;
	}
	
	@Override
	public void onClick(View view)
	{
		// Each click builds a fresh ProgressTask and gives it a DeletePlaylistTask over the same
		// names, so every click starts its own deletion run.
		new ProgressTask(activity, "Deleting...Please wait", true, new DeletePlaylistTask(DeleteClick.this, files, activity)).execute();
	}
}
