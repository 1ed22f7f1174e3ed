/*
 * Treats a picked menu position as a background colour choice. It stores the position in the
 * gallery settings, then asks the activity to redraw its background.
 */
package bc.gallery;

import dorlemex.callbacks.PositionListener;

class MenuActionListener implements PositionListener
{
	final BCGalleryActivity activity;
	
	MenuActionListener(BCGalleryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onPosition(int position)
	{
		GallerySettings.setBackgroundColor(position);
		activity.updateBackground();
	}
}
