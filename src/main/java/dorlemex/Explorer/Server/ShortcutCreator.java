/*
 * Dialog callback that adds a home-screen shortcut to the explorer activity for one server entry,
 * named with the text the user entered. It broadcasts the launcher INSTALL_SHORTCUT intent with
 * the entry's icon or a default server drawable. The shortcut carries a launch intent holding the
 * device name.
 */
package dorlemex.Explorer.Server;

import android.content.Intent;
import android.graphics.Bitmap;

import dorlemex.Explorer.Base.DrawableIds;
import dorlemex.Explorer.Storage.ExplorerUtils;
import dorlemex.dialog.MessageDialog;
import dorlemex.helpers.UiHelper;
import dorlemex.callbacks.FileFilterListener;

class ShortcutCreator implements FileFilterListener
{
	final WifiServerExplorer fragment;
	private final ServerEntry device;


	ShortcutCreator(WifiServerExplorer fragment, ServerEntry device)
	{
		this.fragment = fragment;
		this.device = device;
	}
	
	@Override
	public boolean onFilter(MessageDialog dialog, String shortcutName)
	{
		Bitmap icon = device.icon;
		Intent createIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		Intent i = new Intent(fragment.getContext(), ExplorerUtils.activityClass);
		
		// Tells the launcher not to add a second shortcut with the same name.
		createIntent.putExtra("duplicate", false);
		createIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
		
		if (icon != null)
			createIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
		else 
			createIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(fragment.getContext().getApplicationContext(), DrawableIds.server_48_48));
		
		createIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, i);
		
		// Flags and the DeviceName extra are set on the launch intent after it is attached, but
		// before sendBroadcast. CLEAR_TOP with SINGLE_TOP reuses an existing activity instance
		// rather than stacking a new one.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		i.putExtra("DeviceName", device.name);
		fragment.getContext().sendBroadcast(createIntent);
		UiHelper.makeLongToast("Shortcut created at homescreen");
		return true;
	}
}
