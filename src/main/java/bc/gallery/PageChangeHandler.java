/*
 * Forwards each page selection from the ViewPager to the activity so it can show that page's info.
 * Scroll offsets and scroll state changes are ignored.
 */
package bc.gallery;

import android.support.v4.view.ViewPager;

class PageChangeHandler implements ViewPager.OnPageChangeListener
{
	final BCGalleryActivity activity;
	
	PageChangeHandler(BCGalleryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position) 
	{
		activity.showPageInfo(position);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) 
	{
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
	{
	}
}
