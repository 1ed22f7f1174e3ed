/*
 * Lazily loads the bitmap drawable for one resource id and keeps it until the id changes or clear
 * is called. A resourceId of -1 means no resource, and getDrawable then returns null without
 * loading anything.
 */
package dorlemex.IO;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import dorlemex.helpers.BitmapUtils;

public class DrawableCache
{
	private Resources resources;

	public int resourceId = -1;

	
	
	BitmapDrawable cachedDrawable;

	public DrawableCache(Resources resources) {
		this.resources = resources;
	}

	/**
	 * Decodes through BitmapUtils only on the first call after an id is set; later calls return
	 * the same cached object.
	 */
	public BitmapDrawable getDrawable() {
		BitmapDrawable result= null;
		if (resourceId != -1) {
			if (cachedDrawable == null) {
				cachedDrawable = (BitmapDrawable)BitmapUtils.getDrawable(resources, resourceId);
			}
			result = cachedDrawable;
		}
		return result;
	}

	public void clear() {
		resourceId = -1;
		cachedDrawable = null;
	}
	
	/**
	 * Setting the id it already holds keeps the cached drawable, while a different id drops it so
	 * the next getDrawable loads the new resource.
	 */
	public void setResourceId(int id){
		if (resourceId != id){
			clear();
		}
		this.resourceId = id;
	}

}
