package imagezoom.widget.touch.view.base;

/**
 * Part of the ZoomImageView stand-in: how an image is fitted into the view before any zoom.
 */
public enum DisplayType
{
	/** Bigger images are scaled down to fit; smaller ones keep their size. */
	FIT_IF_BIGGER
}
