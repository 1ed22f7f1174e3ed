/*
 * Describes a clashing pair of items for the item-exists dialog: the shared name, plus the
 * modified date, size and folder path of each side. Subclasses supply the icons and say whether a
 * preview exists.
 */
package dorlemex.IO;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.util.Date;

public abstract class ItemInfo {
	public final String name;
	public final Date modified;
	public final long size;
	public final String path;
	public final Context context;
	public final Date otherModified;
	public final long otherSize;
	public final String otherPath;
	
	public ItemInfo(Context context, String name, Date modified, long size, String path, Date otherModified, long otherSize, String otherPath) {
		this.name = name;
		this.modified = modified;
		this.size = size;
		this.path = path;
		this.otherModified = otherModified;
		this.otherSize = otherSize;
		this.otherPath = otherPath;
		this.context = context;
	}
	
	public abstract boolean hasPreview();
	public abstract Drawable getExistingIcon();
	public abstract Drawable getNewIcon();
	
	public void prepareIcons() {}
	
	/**
	 * Maps screen density to an icon size: ldpi 120 to Normal, mdpi 160 to Large, hdpi 240 to
	 * Larger, xhdpi 320 to ExtraLarge, and anything above xxhdpi 480 to Largest. Every other
	 * density, such as 213 or exactly 480, falls back to ExtraLarge.
	 */
	public IconSize getDensityBucket() {
		int density = (int) context.getResources().getDisplayMetrics().densityDpi;
		IconSize iconType;

		if (density == DisplayMetrics.DENSITY_LOW) {
			iconType = IconSize.Normal;
		}
		else if (density == DisplayMetrics.DENSITY_MEDIUM) {
			iconType = IconSize.Large;
		}
		else if (density == DisplayMetrics.DENSITY_HIGH) {
			iconType = IconSize.Larger;
		}
		else if (density == DisplayMetrics.DENSITY_XHIGH) {
			iconType = IconSize.ExtraLarge;
		}
		else if (density > DisplayMetrics.DENSITY_XXHIGH) {
			iconType = IconSize.Largest;
		}
		else {
			iconType = IconSize.ExtraLarge;
		}

		return iconType;
	}
	
	public abstract Drawable getThumbnail();

}
