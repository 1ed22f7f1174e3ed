/*
 * Sends every click on the view it is attached to into the activity's more menu, whichever view is
 * passed.
 */
package bc.gallery;

import android.view.View;

class ActivityClickListener implements View.OnClickListener 
{
	final BCGalleryActivity activity;
	
	ActivityClickListener(BCGalleryActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		activity.showMoreMenu();
	}
}
