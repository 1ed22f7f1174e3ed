/*
 * Holds one file type's icon resource, loaded per icon size and limited to an optional set of
 * allowed pixel sizes.
 */
package dorlemex.IO;

import android.content.Context;
import android.content.res.Resources;

import dorlemex.Explorer.Storage.ExplorerUtils;

import java.util.HashSet;

public final class FileTypeItem extends DrawableCache {
	String type;
	/**
	 * Null means every size is allowed; otherwise it holds the getPixels value of each allowed
	 * IconSize.
	 */
	HashSet allowedSizes = null;
	
	public FileTypeItem(Resources res, String type, IconSize[] allowedSizes) {
		super(res);
		
		this.type = type;
		
		if (allowedSizes != null) {
			this.allowedSizes = new HashSet();
			
			for (int i = 0; i < allowedSizes.length; i ++) {
				this.allowedSizes.add(allowedSizes[i].getPixels());
			}
		}
	}
	
	public void loadIcon(Context context, short iconSize) {
		if (isAllowed(iconSize)) {
			setResourceId(ExplorerUtils.getSizedDrawableId(type, iconSize, context));
		}
		else {
			// A size outside the allowed set gets -1 instead of a drawable id.
			setResourceId(-1);
		}
	}
	
	public boolean isAllowed(short iconSize) {
		return allowedSizes == null ? true : allowedSizes.contains(iconSize);
	}
}
