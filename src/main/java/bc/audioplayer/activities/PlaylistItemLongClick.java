/*
 * Long-press on a loader grid item asks the grid to select it and returns whether it did, which
 * tells the list whether the press was consumed.
 */
package bc.audioplayer.activities;

import android.view.View;
import android.widget.AdapterView;

class PlaylistItemLongClick implements AdapterView.OnItemLongClickListener
{
	final BCPlaylistLoaderActivity activity;
	
	PlaylistItemLongClick(BCPlaylistLoaderActivity act)
	{
		activity = act;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> view, View selectedView, int index, long id)
	{
		return activity.playlistGrid.selectItem(index);
	}
}
