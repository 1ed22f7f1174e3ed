/*
 * Fills every row of the details layout once, in the constructor, from a GalleryImageInfo. The
 * type row is derived from the file name rather than read from the file.
 */
package bc.gallery;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import dorlemex.dialog.BaseDialog;
import dorlemex.helpers.BitmapLoader;

/**
 * Shows the details of one image: name, type, location, size, dimensions and date. The location
 * and date rows are shown for local files only.
 */
class ImagePropertiesDialog extends BaseDialog
{
	ImagePropertiesDialog(Context context, GalleryImageInfo info, boolean isLocal)
	{
		super(context, StyleIds.DialogBlack);
		setContentView(LayoutIds.image_properties);
		setTitle("Details");
		setCancelable(true);

		setText(ViewIds.image_properties_name_tv, info.getName());
		setText(ViewIds.image_properties_Type_tv, BitmapLoader.getMimeType(info.getName()));
		setText(ViewIds.image_properties_Location_tv, info.getPath());
		setText(ViewIds.image_properties_Size_tv, info.getSizeText());
		setText(ViewIds.image_properties_ImageDimension_tv, info.getDimensionsText());
		setText(ViewIds.image_properties_lastModified_tv, info.getDateText());
		// For an image that is not local, the rows are hidden whole, table row included, even
		// though their text was set above.
		if(!isLocal)
		{
			findViewById(ViewIds.image_properties_Location_TableRow).setVisibility(View.GONE);
			findViewById(ViewIds.image_properties_lastModified_TableRow).setVisibility(View.GONE);
		}
	}

	/**
	 * Each id must name a TextView in the image_properties layout, or the cast or the call fails.
	 */
	private void setText(int viewId, CharSequence text)
	{
		((TextView)findViewById(viewId)).setText(text);
	}
}
