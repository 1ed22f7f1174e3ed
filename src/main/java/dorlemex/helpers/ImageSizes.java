/*
 * Reports a file's width and height from the bitmap BitmapUtils.getVideoThumbnail returns, giving
 * a default Dimensions when no bitmap comes back or anything throws.
 */
package dorlemex.helpers;

import android.graphics.Bitmap;

import dorlemex.appdata.Dimensions;

public final class ImageSizes {
	
	public static Dimensions getImageSize(String s_FileName) {
		try {
			Bitmap bmp = BitmapUtils.getVideoThumbnail(s_FileName);
			return bmp == null ? new Dimensions() : new Dimensions(bmp.getWidth(), bmp.getHeight());
		} catch (Exception e) {
			return new Dimensions();
		}
	}
}
