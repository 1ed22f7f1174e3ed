package bc.audioplayer.activities;

import android.view.View;

class HideViewRunnable implements Runnable
{
	final AudioPlayerActivity owner;
	
	HideViewRunnable(AudioPlayerActivity activity)
	{
		owner = activity;
	}
	
	/**
	 * By the time this runs the owner's views may be gone, so each one is checked before use.
	 */
	@Override
	public void run()
	{
		// show the button only if the progress image is missing or visible and the button is attached to a window
		if ((owner.progressImage == null || owner.progressImage.getVisibility() == View.VISIBLE) && 
				owner.progressButton != null && owner.progressButton.getWindowToken() != null)
			owner.progressButton.setVisibility(View.VISIBLE);
	}
}
