/*
 * Checkable callback for the playlist loader screen that reports both open and checked as true on
 * every call, whatever the state.
 */
package bc.audioplayer.activities;

import dorlemex.callbacks.Checkable;

class AlwaysEnabledCallback implements Checkable
{
	final BCPlaylistLoaderActivity activity;
	
	AlwaysEnabledCallback(BCPlaylistLoaderActivity act)
	{
		activity = act;
	}
	
	@Override
	public boolean isOpen()
	{
		return true;
	}
	
	@Override
	public boolean isChecked() 
	{
		return true;
	}
}
