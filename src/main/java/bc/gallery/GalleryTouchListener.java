package bc.gallery;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the pager from taking the touches of a zoomed image, so a zoomed image pans instead of
 * paging. The image view still handles every touch itself.
 */
class GalleryTouchListener implements View.OnTouchListener
{
	final CustomImageView imageView;

	GalleryTouchListener(CustomImageView imageView)
	{
		this.imageView=imageView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if(v.getParent()!=null)
			v.getParent().requestDisallowInterceptTouchEvent(imageView.isZoomed());
		return false;
	}
}
