/*
 * Describes one image for a details view. It derives the name from the uri lazily and caches it,
 * formats size, dimensions and date into display text, and strips the file scheme so local images
 * show a plain path. The size, dimensions and date fields are public and are filled in from
 * outside; until then the text methods fall back to placeholders.
 */
package bc.gallery;

import android.net.Uri;
import android.text.TextUtils;

import dorlemex.helpers.BitmapLoader;
import dorlemex.helpers.DateFormatter;
import dorlemex.helpers.PathUtils;

import java.util.Date;

public class GalleryImageInfo
{
	public GalleryImageInfo(Uri uri)
	{
		this.uri = uri;
	}
	
	public Uri uri;
	public long size;
	private String name;
	public com.nostra13.universalimageloader.core.assist.ImageSize dimensions;
	public Date lastModified = null;
	
	public String getName()
	{
		// A null name and an empty name both trigger derivation, so an empty result is recomputed
		// on each call.
		if (TextUtils.isEmpty(name)) {
			name = PathUtils.getLastPathSegment(uri);
		}
		
		return name;
	}
	
	public String getEncodedName()
	{
		return BitmapLoader.encodeName(getName());
	}
	
	public String getDimensionsText()
	{
		if (dimensions == null) {
			// This placeholder is shown until dimensions have been set, since the field starts out
			// null.
			return "- x -";
		}
		else {
			return new StringBuilder().append(dimensions.getWidth()).append(" x ").append(dimensions.getHeight()).toString();
		}
	}
	
	public String getSizeText()
	{
		return BitmapLoader.formatSize(size);
	}
	
	public String getPath()
	{
		if (uri.getScheme().equalsIgnoreCase("file")){
			return com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.crop(uri.toString());
		}
		else {
			return uri.toString();
		}
	}
	
	public CharSequence getDateText()
	{
		// With no recorded modification date, the result is an empty string rather than null.
		return lastModified == null ? "" : DateFormatter.format(lastModified);
	}
}
