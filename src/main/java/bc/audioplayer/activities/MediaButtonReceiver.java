/*
 * Handles taps on the notification's buttons by reading an Id extra and calling the matching
 * action on the shared playback manager.
 */
package bc.audioplayer.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.audioplayer.MediaPlaybackManager;
import dorlemex.helpers.Logger;

class MediaButtonReceiver extends BroadcastReceiver
{
	final BCAudioPlayerService service;
	
	MediaButtonReceiver(BCAudioPlayerService svc)
	{
		service = svc;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		if (intent.getAction().equals(BCAudioPlayerService.ACTION_NOTIFICATION_BUTTON))
		{
			// If the Id extra is missing, the default lies outside 1 to 5, so no branch runs.
			int buttonId = intent.getExtras().getInt("Id", -232323);
			
			MediaPlaybackManager client = MediaPlaybackManager.getInstance();
			
			// Id 1 closes the service even when there is no live manager. Ids 2 to 5 need a
			// manager that exists and is not released.
			if (buttonId == 1)
				service.closeService();
			else if (client != null && !client.released)
			{
				if (buttonId == 2)
				{
					Logger.logInfo("BCAudService", "Play/Pause");
					client.playPause();
				}
				else if (buttonId == 3)
				{
					Logger.logInfo("BCAudService", "Next");
					client.playNext(false);
				}
				else if (buttonId == 4)
				{
					Logger.logInfo("BCAudService", "Previous");
					client.playPrevious();
				}
				else if (buttonId == 5)
				{
					Logger.logInfo("BCAudService", "Repeat Toggle");
					client.cycleRepeat();
				}
			}
		}
	}
}
