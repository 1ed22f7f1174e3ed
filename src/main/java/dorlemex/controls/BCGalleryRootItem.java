/*
 * A FrameLayout gallery cell that, once inflated, keeps its image, progress bar and refresh button
 * children in public fields for callers to use directly. recycleImage then lets it drop its
 * current image and background so the cell can be reused.
 */
package dorlemex.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import bc.gallery.CustomImageView;
import bc.gallery.ViewIds;
import dorlemex.compat.CompatFacade;

public class BCGalleryRootItem extends FrameLayout {
	public CustomImageView imageView;
	public ProgressBar loadingBar;
	public Button refreshButton;
	

	public BCGalleryRootItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BCGalleryRootItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BCGalleryRootItem(Context context) {
		super(context);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// These fields stay null until inflation finishes; findViewById returns null for an id the
		// layout lacks, and a child of another type makes the cast throw.
		imageView = (CustomImageView)findViewById(ViewIds.image);
		loadingBar = (ProgressBar)findViewById(ViewIds.loading);
		refreshButton = (Button)findViewById(ViewIds.refresh_ib);
	}
	
	/**
	 * Needs onFinishInflate to have run first, since imageView is used without a null check.
	 */
	public void recycleImage() {
		Drawable drawable = imageView.getDrawable();
		// Clearing the callback stops the old drawable from keeping a reference back to this view
		// after it is removed.
		if (drawable != null)
			drawable.setCallback(null);
		imageView.setImageDrawable(null);
		CompatFacade.setViewBackground(imageView, null);
	}


}
