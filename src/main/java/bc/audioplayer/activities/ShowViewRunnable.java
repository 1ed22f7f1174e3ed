package bc.audioplayer.activities;

import android.view.View;

class ShowViewRunnable implements Runnable
{
	final PlaybackEventsHandler owner;
	
	ShowViewRunnable(PlaybackEventsHandler handler)
	{
		owner = handler;
	}
	
	/**
	 * The view is fetched through the handler's activity at run time, not at construction.
	 */
	@Override
	public void run()
	{
		// show the warning view only while it is attached to a window
		if (owner.activity.warningView != null && owner.activity.warningView.getWindowToken() != null)
			owner.activity.warningView.setVisibility(View.VISIBLE);
	}
}
