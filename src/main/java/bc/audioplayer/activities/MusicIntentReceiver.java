/*
 * Broadcast receiver that logs each intent it receives and hands it unchanged to the playback
 * manager's media intent handling.
 */
package bc.audioplayer.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.audioplayer.MediaPlaybackManager;
import dorlemex.helpers.Logger;

public class MusicIntentReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context ctx, Intent intent)
    {
    	Logger.logInfo("BCAudPlayer", "MusicIntentReceiver : onReceive");
    	MediaPlaybackManager.handleMediaIntent(intent);
    }
}
