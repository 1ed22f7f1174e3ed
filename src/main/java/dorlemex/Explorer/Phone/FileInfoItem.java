/*
 * Builds an ItemInfo from two files: the destination's name, date, size and folder, plus the
 * source's date, size and folder. Preview support is decided by the name alone, and the generic
 * icon comes from FileOperations. The two thumbnails are loaded through loadThumbnail at the pixel
 * size of the current density bucket.
 */
package dorlemex.Explorer.Phone;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import dorlemex.Explorer.Storage.FileOperations;
import dorlemex.IO.ItemInfo;
import dorlemex.helpers.BitmapLoader;
import dorlemex.helpers.BitmapUtils;
import dorlemex.helpers.StorageUtils;

import java.io.File;
import java.util.Date;

public class FileInfoItem extends ItemInfo
{
	public FileInfoItem(Context context,File destFile,File sourceFile)
	{
		super(context,destFile.getName(),new Date(destFile.lastModified()),
				destFile.length(),destFile.getParent(),
				new Date(sourceFile.lastModified()),sourceFile.length(), sourceFile.getParent());
	}

	@Override
	public boolean hasPreview() {
		
		return BitmapLoader.canPreview(name);
	}

	@Override
	public Drawable getThumbnail() {
		
		return FileOperations.getFileIcon(context, new File(path,name));
	}

	@Override
	public Drawable getExistingIcon() {
		
		// The existing icon is read from path plus name and the new icon from otherPath plus the
		// same name, so both sides must share one file name.
		String mergedPath = StorageUtils.joinPath(path, name);
		

		return loadThumbnail(context,mergedPath,
				getDensityBucket().getPixels());
								
	}
	
	@Override
	public Drawable getNewIcon() {
		
		String path = StorageUtils.joinPath(this.otherPath, name);
		
		return loadThumbnail(context,path,
				getDensityBucket().getPixels());
	}
	
	/**
	 * Try to load and scale the thumbnail image for file
	 * @param context context provider
	 * @param absolutePath file path
	 * @param thumbSize the expected image size
	 * @return scaled image drawable
	 */
	public static Drawable loadThumbnail(Context context,String absolutePath,short thumbSize)
	{
		Bitmap thumb = BitmapLoader.loadBitmap(absolutePath, thumbSize, context);
		
		// Returns null when the bitmap can't be loaded, so callers must handle a missing icon;
		// otherwise the image is scaled to a square of thumbSize pixels.
		return thumb != null ? BitmapUtils.scaleDrawable(context.getResources(), thumb, thumbSize, thumbSize) : null;
	}
}
