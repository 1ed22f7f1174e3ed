package bc.audioplayer.activities;

import android.content.Intent;
import android.view.View;

class SavePlaylistClickListener implements View.OnClickListener
{
	final AudioPlayerActivity owner;
	
	SavePlaylistClickListener(AudioPlayerActivity activity)
	{
		owner = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Without "SaveAs" the save activity saves a saved playlist under its name at once, and
		// asks for a name otherwise.
		Intent intent = new Intent(owner, BCPlaylistSaveActivity.class);
		owner.startActivityForResult(intent, 1256);
	}
}
