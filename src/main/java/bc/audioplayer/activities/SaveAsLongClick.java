/*
 * Long-press opens the playlist save screen in save-as mode, using request code 1256.
 */
package bc.audioplayer.activities;

import android.content.Intent;
import android.view.View;

class SaveAsLongClick implements View.OnLongClickListener
{
	final AudioPlayerActivity owner;
	
	SaveAsLongClick(AudioPlayerActivity activity)
	{
		owner = activity;
	}
	
	@Override
	public boolean onLongClick(View v)
	{
		Intent intent = new Intent(owner, BCPlaylistSaveActivity.class);
		intent.putExtra("SaveAs", true);
		owner.startActivityForResult(intent, 1256);
		// Returning true consumes the long press, so no click follows it.
		return true;
	}
}
