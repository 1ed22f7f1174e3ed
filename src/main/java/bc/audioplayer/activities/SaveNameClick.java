/*
 * Checks the typed name before the save activity stores the playlist under it. Surrounding spaces
 * are trimmed, so "  Mix " is saved as "Mix". An empty name, or one with a forbidden character,
 * only shows a toast.
 */
package bc.audioplayer.activities;

import android.text.TextUtils;
import android.view.View;

import dorlemex.helpers.StorageUtils;
import dorlemex.helpers.UiHelper;

class SaveNameClick implements View.OnClickListener
{
	final BCPlaylistSaveActivity activity;

	SaveNameClick(BCPlaylistSaveActivity act)
	{
		activity = act;
	}

	@Override
	public void onClick(View view)
	{
		// The name becomes the playlist's file name, so it must be one.
		String name = activity.nameInput.getText().toString().trim();
		if (TextUtils.isEmpty(name))
			UiHelper.makeLongToast("Please write a name");
		else if (StorageUtils.indexOfInvalidChar(name) != -1)
			UiHelper.makeLongToast("The name holds a character a file name can't have");
		else
			activity.savePlaylist(name);
	}
}
