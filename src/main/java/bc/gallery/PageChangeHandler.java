package bc.gallery;

import android.support.v4.view.zy;

/**
 * a(int) passes the position to showPageInfo. The other two callbacks do nothing.
 */
class PageChangeHandler implements zy
{
	final BCGalleryActivity activity;
	
	PageChangeHandler(BCGalleryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void a(int position) 
	{
		activity.showPageInfo(position);
	}
	
	@Override
	public void b(int state) 
	{
	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) 
	{
	}
}
