/*
 * Loads the tapped playlist from the loader grid once several guards pass.
 */
package bc.audioplayer.activities;

import android.view.View;
import android.widget.AdapterView;

import dorlemex.model.NameHolder;
import dorlemex.helpers.ClickUtils;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.Logger;
import dorlemex.helpers.UiHelper;

class PlaylistGridClick implements AdapterView.OnItemClickListener
{
	final BCPlaylistLoaderActivity activity;
	
	PlaylistGridClick(BCPlaylistLoaderActivity act)
	{
		activity = act;
	}
	
	@Override
	public void onItemClick(AdapterView<?> listView, View clickView, int index, long data) 
	{
		Logger.logInfo("onItemClick");
		
		// Prevent double clicks
		if (ClickUtils.isAllowed(250) && !activity.playlistGrid.isItemDisabled(index) && !activity.playlistGrid.isBusy() && activity.playlistGrid.isReady())
		{
			
			// All four checks must pass: ClickUtils allows the tap with 250 as its argument, the
			// item is enabled, the grid is not busy, and the grid is ready.
			NameHolder selectedItem = (NameHolder) activity.playlistGrid.getItem(index);
			
			if (selectedItem != null)
			{
				activity.loadPlaylist(selectedItem.value, false);
			}
			else
			{
				// A null item gets a toast and an error report instead of a load.
				UiHelper.makeLongToast("Something went wrong");
				CrashReporter.reportError("Something wrong with playlist grid");
			}
		}
	}
}
