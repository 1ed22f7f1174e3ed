/*
 * Click handler for the header rotate button that turns the currently shown image.
 */
package bc.gallery;

import android.view.View;

class RotateClickListener implements View.OnClickListener
{
	final BCGalleryActivity activity;
	RotateClickListener(BCGalleryActivity act)
	{
		this.activity=act;
	}
	
	@Override
	public void onClick(View v) 
	{
		activity.rotateImage();
	}
}
