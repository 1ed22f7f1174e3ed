/*
 * Reacts when the pager comes to rest. On the player page it sets up the views, hides the rope
 * hint and may open the more menu. On any other page it sets up the listeners.
 */
package bc.audioplayer.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import app.audioplayer.PlayerSettings;

class PageChangeListener implements ViewPager.OnPageChangeListener
{
	final AudioPlayerActivity owner;
	
	PageChangeListener(AudioPlayerActivity activity)
	{
		owner = activity;
	}
	
	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels)
	{
		
	}

	@Override
	public void onPageSelected(int position)
	{
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
		// 0 is the idle scroll state
		if (state == 0)
		{
			if (owner.isOnPlayerPage())
			{
				owner.setupViews();
				
				// hide the rope image and set the settings flag
				if (owner.ropeImageView.getVisibility() == View.VISIBLE)
				{
					owner.ropeImageView.clearAnimation();
					owner.ropeImageView.setVisibility(View.GONE);
					// The flag is saved only while the rope is still visible, so the hint is
					// dismissed once.
					PlayerSettings.setPlaylistShownOnce(true);
				}
				
				if (owner.showPlayerOnResume)
				{
					// The flag is cleared before showMoreMenu runs, so the menu opens once per
					// request.
					owner.showPlayerOnResume = false;
					owner.showMoreMenu();
				}
			}
			else
			{
				owner.setupListeners();
			}
		}
	}
}
