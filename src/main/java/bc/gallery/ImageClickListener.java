/*
 * Click handler bound to one page and one uri that loads that image again into the same page;
 * loadImage attaches a new one to each page's refresh button.
 */
package bc.gallery;

import android.net.Uri;
import android.view.View;

import dorlemex.controls.BCGalleryRootItem;

class ImageClickListener implements View.OnClickListener
{
	private final Uri uri;
	final BCGalleryActivity activity;
	private final BCGalleryRootItem item;
	ImageClickListener(BCGalleryActivity activity,BCGalleryRootItem item,Uri uri)
	{
		this.activity=activity;
		this.item=item;
		this.uri=uri;
	}
	@Override
	public void onClick(View view)
	{
		activity.loadImage(item, uri);
	}

}
