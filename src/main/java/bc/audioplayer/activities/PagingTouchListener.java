package bc.audioplayer.activities;

import android.view.MotionEvent;
import android.view.View;

class PagingTouchListener implements View.OnTouchListener
{
	final AudioPlayerActivity owner;
	
	PagingTouchListener(AudioPlayerActivity activity)
	{
		owner = activity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		if (owner.pager != null)
		{
			if (event.getAction() == MotionEvent.ACTION_DOWN)
				owner.pager.setPagingEnabled(false);
			else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
				owner.pager.setPagingEnabled(true);
		}
		// Returning false leaves the event to the view; paging stays off from finger down until
		// finger up or cancel.
		return false;
	}
}
