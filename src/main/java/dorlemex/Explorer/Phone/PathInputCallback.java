/*
 * Handles the outcome of a path input, acting only while the activity still shows the path
 * captured at creation. An empty result reloads that folder, and any other result opens the
 * returned path.
 */
package dorlemex.Explorer.Phone;

import android.text.TextUtils;

import dorlemex.callbacks.MessageListener;

class PathInputCallback implements MessageListener
{
	final PhoneExplorerBase activity;
	
	PathInputCallback(PhoneExplorerBase activity,String oldPath)
	{
		this.activity = activity;
		
		this.path = oldPath;
	}

	private final String path;
	
	@Override
	public void onMessage(boolean cancelled, String path1) 
	{
		if(activity.isCurrentPath(path))
		{
			if(TextUtils.isEmpty(path1))
				activity.reloadWithState(true, false);
			else
				activity.openPath(path1, false,false);
		}
	}
}
