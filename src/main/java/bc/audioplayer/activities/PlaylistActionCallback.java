/*
 * Answers the player screen's checks when it is opened with media data, a playlist name or a
 * position. Each path first makes sure a live playback manager exists through ensureService and
 * then gives it a playlist. Otherwise it falls back to hasService, which shuts the player down
 * when no live manager is left. Errors are reported, shown as a toast, and end with the player
 * shut down.
 */
package bc.audioplayer.activities;

import android.content.Intent;

import java.util.ArrayList;

import app.audioplayer.MediaPlaybackManager;
import app.audioplayer.Playlist;
import app.audioplayer.Track;
import dorlemex.appdata.ItemChecker;
import dorlemex.model.CacheEntry;
import dorlemex.helpers.BitmapLoader;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.UiHelper;

class PlaylistActionCallback implements ItemChecker 
{
	final AudioPlayerActivity owner;
	
	PlaylistActionCallback(AudioPlayerActivity activity)
	{
		owner = activity;
	}
	
	@Override
	public boolean isKeyValid(String key) 
	{
		return BitmapLoader.isAudio(key);
	}

	/**
	 * Sets isRestoring to true only when a new manager had to be created, because there was none
	 * or it was released.
	 */
	void ensureService()
	{
		if (owner.playerService == null || owner.playerService.released)
		{
			owner.isRestoring = true;
			owner.playerService = MediaPlaybackManager.createInstance();
		}
		else
			owner.isRestoring = false;
	}
	
	boolean hasService()
	{
		if (owner.playerService != null && !owner.playerService.released)
			return true;
		
		owner.shutdownPlayer();
		return false;
	}
	
	@Override
	public boolean containsAt(ArrayList data, int index)
	{
		try
		{
			if (data != null && data.size() > 0)
			{
				// ensureService runs first because playerService may be null or released at this
				// point.
				ensureService();
				
				// Example: three entries and index 1 give a three-track playlist whose current
				// index is 1.
				Playlist playlist = new Playlist(data.size());
				
				for (int i = 0; i < data.size(); i++)
				{
					playlist.add(Track.create((CacheEntry) data.get(i), null));
				}
				
				playlist.currentIndex = index;
				owner.playerService.setPlaylist(playlist, false);
				return true;
			}
			
			return hasService();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			CrashReporter.reportThrowable(e);
			UiHelper.postLongToast("An error occured");
			owner.shutdownPlayer();
			return false;
		}
	}
	
	@Override
	public boolean exists(String name)
	{
		try
		{
			boolean valid = Playlist.playlistExists(owner, name);
			
			if (valid)
			{
				ensureService();
				// An empty playlist is installed first. The loader screen opened next receives the
				// name and request code 1255.
				owner.playerService.setPlaylist(new Playlist(), false);
				Intent intent = new Intent(owner, BCPlaylistLoaderActivity.class);
				intent.putExtra("PlaylistName", name);
				owner.startActivityForResult(intent, 1255);
				return true;
			}
			else
			{
				UiHelper.makeLongToast("'" + name + "' playlist not found");
				return hasService();
			}
		}
		catch (Exception e)
		{
			CrashReporter.reportThrowable(e);
			UiHelper.makeLongToast("An error occured");
			owner.shutdownPlayer();
			return false;
		}
	}

	@Override
	public boolean isPositionValid(int pos)
	{
		// Only position 0 can succeed, and only when a live manager exists.
		if (pos == 0)
			return hasService();
		
		return false;
	}
}
