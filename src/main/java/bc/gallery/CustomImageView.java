/*
 * Zoomable image view that counts as zoomed only when its scale is above 1, resets by zooming back
 * to 1, and installs a GalleryTouchListener on itself during initialisation.
 */
package bc.gallery;

import android.content.Context;
import android.util.AttributeSet;

import imagezoom.widget.touch.view.base.ZoomImageView;

public class CustomImageView extends ZoomImageView
{
	public CustomImageView(Context context) {
		super(context);
	}
	public CustomImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean isZoomed()
	{
		// A scale of exactly 1 counts as not zoomed, so the back key then leaves the gallery.
		return getScale()>1;
	}

	public void resetZoom()
	{
		zoomTo(1f);
	}
	@Override
	protected void init(Context context, AttributeSet attrs, int defStyle)
	{
		super.init(context, attrs, defStyle);
		setOnTouchListener(new GalleryTouchListener(this));
	}
}
