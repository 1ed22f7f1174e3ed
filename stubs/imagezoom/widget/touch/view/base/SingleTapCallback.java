package imagezoom.widget.touch.view.base;

/**
 * Part of the ZoomImageView stand-in: told about a single tap on the image.
 */
public interface SingleTapCallback
{
	void onSingleTap();
}
