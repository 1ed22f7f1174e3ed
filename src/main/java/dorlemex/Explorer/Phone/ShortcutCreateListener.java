/*
 * Creates a home screen shortcut for one entry once a MessageDialog supplies text. The typed
 * input, the entry's icon and its resolved path go to createShortcutIntent, and the resulting
 * intent is sent as a broadcast, followed by a toast. onFilter returns true on every call.
 */
package dorlemex.Explorer.Phone;

import android.content.Intent;

import dorlemex.IO.FileItem3;
import dorlemex.callbacks.FileFilterListener;
import dorlemex.dialog.MessageDialog;
import dorlemex.helpers.UiHelper;

class ShortcutCreateListener implements FileFilterListener
{
	final PhoneExplorerBase activity;
	
	ShortcutCreateListener(PhoneExplorerBase activity,FileItem3 entry)
	{
		this.activity = activity;
		
		this.entry = entry;
	}

	private final FileItem3 entry;
	
	@Override
	public boolean onFilter(MessageDialog dlg, String input)
	{
		Intent shortcut = PhoneExplorerBase.createShortcutIntent(entry.getIcon(),
																activity.resolvePath(entry.getPath()),
																input, activity.getContext());
		activity.getContext().sendBroadcast(shortcut);
		
		UiHelper.makeLongToast("Shortcut created at homescreen");
		
		return true;
	}
}
