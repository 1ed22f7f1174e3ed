/*
 * Renames a saved playlist from a name dialog and keeps the active playlist's name in step.
 */
package bc.audioplayer.activities;

import android.text.TextUtils;
import android.view.View;

import app.audioplayer.Playlist;
import dorlemex.dialog.MessageDialog;
import dorlemex.helpers.UiHelper;

class SavePlaylistClick implements View.OnClickListener 
{
	final BCPlaylistLoaderActivity activity;
	private final MessageDialog nameInput;
	private final String originalName;

	SavePlaylistClick(BCPlaylistLoaderActivity act, MessageDialog nameInputDlg, String oldName)
	{
		activity = act;
		nameInput = nameInputDlg;
		originalName = oldName;
	}
	
	@Override
	public void onClick(View view)
	{
		String newName = nameInput.getInputText();
		
		// The trim only decides whether the input is empty; renamePlaylist receives the text as
		// typed. Blank input gets a toast and the dialog stays open.
		if (!TextUtils.isEmpty(newName.trim()))
		{
			// When the rename fails, the dialog stays open and the list is unchanged.
			if (Playlist.renamePlaylist(activity, originalName, newName))
			{
				Playlist activePlaylist = BCPlaylistLoaderActivity.getActivePlaylist();
				// if the current playlist has same name, update in memory
				if (activePlaylist != null && activePlaylist.saved && activePlaylist.getName().equalsIgnoreCase(originalName))
					activePlaylist.setName(newName);
				
				activity.populateList();	
				nameInput.dismiss();
			}
		}
		else
			UiHelper.makeLongToast("Please write a name");
	}
}
