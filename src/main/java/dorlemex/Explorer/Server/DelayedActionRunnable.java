/*
 * Runnable that plays the default sound when sound notifications are enabled. For action code 1 it
 * then asks the fragment to check uploading to the stored path, honouring the recursive flag. Any
 * other code only plays the sound.
 */
package dorlemex.Explorer.Server;

import dorlemex.Explorer.Base.AppSettings;
import dorlemex.helpers.Notifier;

class DelayedActionRunnable implements Runnable
{
	final WifiServerExplorer fragment;
	private final int action;
	private final String path;
	private final boolean recursive;

	
	DelayedActionRunnable(WifiServerExplorer fragment, int action, String path, boolean recursive)
	{
		this.fragment = fragment;
		this.action = action;
		this.path = path;
		this.recursive = recursive;
	}
	
	@Override
	public void run()
	{
		if (AppSettings.isSoundNotificationEnabled())
			Notifier.playDefaultSound();
		
		if (action == 1)
			fragment.canUploadTo(path, recursive);
	}

}
