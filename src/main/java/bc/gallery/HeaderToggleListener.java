/*
 * Single-tap callback that shows or hides the gallery header; BCGalleryActivity installs one
 * shared instance on every loaded image view.
 */
package bc.gallery;

import imagezoom.widget.touch.view.base.SingleTapCallback;

class HeaderToggleListener implements SingleTapCallback
{
	final BCGalleryActivity activity;
	HeaderToggleListener(BCGalleryActivity act)
	{
		this.activity=act;
	}

	@Override
	public void onSingleTap()
	{
		activity.toggleHeader();
	}

}
