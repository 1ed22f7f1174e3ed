/*
 * Callback that rebuilds the playlist loader screen's menu each time it is run.
 */
package bc.audioplayer.activities;

import dorlemex.callbacks.Runnable0;

class BackClick implements Runnable0
{
	final BCPlaylistLoaderActivity activity;
	
	BackClick(BCPlaylistLoaderActivity act)
	{
		activity = act;
	}
	
	@Override
	public void run0()
	{
		activity.buildMenu();
	}
}
