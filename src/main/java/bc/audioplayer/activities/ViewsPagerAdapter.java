/*
 * Pages a fixed array of prebuilt views: the page at an index is the view at that index, added to
 * the container when instantiated and removed when destroyed. The view itself is the page key, so
 * isViewFromObject is an identity check, and no state is saved or restored.
 */
package bc.audioplayer.activities;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import dorlemex.appdata.PrimaryViewPagerAdapter;

class ViewsPagerAdapter extends PrimaryViewPagerAdapter
{
	final AudioPlayerActivity activity;
	ViewsPagerAdapter(AudioPlayerActivity act, View[] views)
	{
		this.activity=act;
		this.pages=views;
	}
	
	private final View[] pages; 
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) 
	{
		container.removeView((View)object);
	}

	@Override
	public void finishUpdate(ViewGroup container) 
	{
	}

	@Override
	public int getCount() 
	{
		return pages.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) 
	{
		// position must lie in 0..pages.length-1, which getCount guarantees for the pager.
		View view = pages[position];
		container.addView(view);
		
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) 
	{
		return (view == object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader)
	{
	}

	@Override
	public Parcelable saveState()
	{
		return null;
	}

	@Override
	public void startUpdate(View container)
	{
	}
}
