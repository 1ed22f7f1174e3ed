package bc.gallery;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import dorlemex.appdata.Dimensions;
import dorlemex.controls.BCGalleryRootItem;
import dorlemex.helpers.BitmapUtils;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Toggles the page's loading bar and refresh button as one image loads, and records the size of
 * a loaded image for its details.
 */
class ImageLoadingListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
{
	final BCGalleryActivity activity;
	private final BCGalleryRootItem rootItem;

	ImageLoadingListener(BCGalleryActivity activity, BCGalleryRootItem item)
	{
		super();
		this.activity = activity;
		rootItem = item;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) 
	{ 
		rootItem.loadingBar.setVisibility(View.VISIBLE);
	};
	
	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) 
	{
		// Only OUT_OF_MEMORY gets a toast and the refresh button. For any other reason message
		// stays null, isEmpty skips the toast, and the button is hidden.
		String message = null;
		boolean showRefreshButton = false;
		switch (failReason.getType()) {
			case OUT_OF_MEMORY:
				message = "Not enough memory";
				showRefreshButton = true;
				break;
		}
		
		if (!TextUtils.isEmpty(message)) {
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}
		
		if (showRefreshButton) {
			rootItem.refreshButton.setVisibility(View.VISIBLE);
		}
		else {
			rootItem.refreshButton.setVisibility(View.GONE);
		}
		rootItem.loadingBar.setVisibility(View.GONE);
	};
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) 
	{
		// Success hides both the bar and the refresh button.
		rootItem.loadingBar.setVisibility(View.GONE);
		rootItem.refreshButton.setVisibility(View.GONE);
		// The details are keyed by the decoded uri, as the downloader and showDetails key them. The
		// bitmap is decoded to fit the screen, so a file's own size is read from its header.
		try {
			Dimensions size = imageUri.startsWith("file://") ? BitmapUtils.getImageSize(Scheme.FILE.crop(imageUri))
					: new Dimensions(loadedImage.getWidth(), loadedImage.getHeight());
			activity.setImageKey(URLDecoder.decode(imageUri, "UTF-8"), new ImageSize(size.width, size.height));
		}
		catch (UnsupportedEncodingException e) {
		}
	};
}
