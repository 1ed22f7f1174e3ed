/*
 * Feeds the gallery pager one page per entry in the shared item list. instantiateItem inflates a
 * page from the pager item layout, starts loading that entry's uri through the activity, and adds
 * the page to the container; destroyItem recycles the page's bitmap before removing it. The page
 * view itself is the key object that the pager tracks, and no adapter state is saved or restored.
 */
package bc.gallery;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dorlemex.appdata.PrimaryViewPagerAdapter;
import dorlemex.model.CacheEntry;
import dorlemex.controls.BCGalleryRootItem;

import java.util.ArrayList;

class GalleryPagerAdapter extends PrimaryViewPagerAdapter  {

	final BCGalleryActivity activity;
	private LayoutInflater inflater;
	/**
	 * The list is held by reference rather than copied, so getCount follows whatever the caller
	 * later does to it.
	 */
	private ArrayList items;
	
	GalleryPagerAdapter(BCGalleryActivity activity, ArrayList items) {
		super();
		this.activity = activity;
		this.items = items;
		this.inflater = activity.getLayoutInflater();
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cast holds because instantiateItem returns the inflated page view itself as the key.
		BCGalleryRootItem item = (BCGalleryRootItem)object;
		// The bitmap is recycled before the view is detached, so a page scrolled out of range
		// frees its image memory.
		item.recycleImage();
		container.removeView(item);
	}

	@Override
	public void finishUpdate(View container) {			
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) 
	{
		// attachToRoot is false, so the page is not added during inflation; the explicit addView
		// call below attaches it.
		BCGalleryRootItem item = (BCGalleryRootItem)inflater.inflate(LayoutIds.bc_gallery_pager_item, container, false);
		// Each entry is cast to CacheEntry, and a list element of any other type throws
		// ClassCastException here.
		activity.loadImage(item, ((CacheEntry)items.get(position)).uri);
		container.addView(item, 0);
		return item;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Because the key object is the view itself, plain equality matches a view to its page.
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) 
	{
	}

	@Override
	public Parcelable saveState() 
	{
		// Returning null means the pager keeps no adapter state across configuration changes.
		return null;
	}

	@Override
	public void startUpdate(View container)
	{
	}
}
