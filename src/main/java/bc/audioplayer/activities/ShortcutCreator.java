/*
 * Puts a home screen shortcut to a playlist through the launcher's install-shortcut broadcast,
 * when a plugin is available.
 */
package bc.audioplayer.activities;

import android.content.Intent;
import android.graphics.Bitmap;

import app.audioplayer.DrawableIds;
import app.audioplayer.PluginApi;
import app.audioplayer.PluginHolder;
import dorlemex.callbacks.FileFilterListener;
import dorlemex.dialog.MessageDialog;
import dorlemex.helpers.BitmapUtils;
import dorlemex.helpers.UiHelper;

class ShortcutCreator implements FileFilterListener
{
	final BCPlaylistLoaderActivity activity;
	private final String playlistName;
	
	ShortcutCreator(BCPlaylistLoaderActivity act, String name)
	{
		activity = act;
		playlistName = name;
	}
	
	@Override
	public boolean onFilter(MessageDialog activityDlg, String filePath)
	{
		PluginApi plugin = PluginHolder.getPlugin();
		
		if (plugin != null)
		{
			// The shortcut opens the plugin's receiver class with the playlist name as an extra.
			Intent intent = new Intent(activity, plugin.getReceiverClass());
			
			intent.putExtra("PlaylistName", playlistName);
			
			Bitmap icon = BitmapUtils.decodeResource(activity.getResources(), DrawableIds.ic_homescreen_audioplaylist, true);
			
			Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			
			// A duplicate value of false asks the launcher not to add a second shortcut with the
			// same name.
			shortcutIntent.putExtra("duplicate", false);
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
			// The path from the dialog is used as the shortcut's label.
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, filePath);
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);

			activity.sendBroadcast(shortcutIntent);
			
			UiHelper.makeLongToast("Shortcut created at homescreen");
			
			return true;
		}
		
		// Without a plugin, nothing is sent and false is returned.
		return false;
	}
}
