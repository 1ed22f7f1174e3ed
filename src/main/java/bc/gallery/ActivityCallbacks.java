/*
 * Adapts the gallery activity to the ItemChecker interface. A key is valid when BitmapLoader
 * treats it as an image, containsAt hands the list and position to the activity, and
 * isPositionValid closes the activity.
 */
package bc.gallery;

import dorlemex.appdata.ItemChecker;
import dorlemex.helpers.BitmapLoader;

import java.util.ArrayList;

class ActivityCallbacks implements ItemChecker
{
	final BCGalleryActivity activity;
	
	ActivityCallbacks(BCGalleryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public boolean isKeyValid(String key) 
	{
		return BitmapLoader.isImage(key);
	}

	@Override
	public boolean exists(String key) {
		// Every key is reported as absent, whatever its value.
		return false;
	}

	@Override
	public boolean containsAt(ArrayList items, int position) 
	{	
		activity.pendingPosition = position;
		activity.items = items;
		
		return true;
	}

	@Override
	public boolean isPositionValid(int position)
	{
		activity.finish();
		
		return false;
	}
}
