/*
 * Holds what a file list row shows for one entry: display name, size text, icon, category,
 * readability, description, state and selection. The adapter reads these through the getters.
 * setSize keeps the size text matched to the numeric size, and dimmed entries get their own
 * translucent icon at construction.
 */
package dorlemex.IO;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.Date;

import dorlemex.helpers.UiHelper;

/**
 * A lightweight file object used in file lists.
 */
public class FileItem3 extends FileEntry {
	
	
	/**
	 * The arguments shift places: name becomes the display name, name2 the size text, path goes to
	 * the superclass, readable sets readable and fileType sets category.
	 */
	public FileItem3(String name, String path, String name2, Drawable icon, boolean iconTinted,
			byte fileType, boolean readable, String description, byte state, Date date,
			long modified, String extension, boolean selected, boolean dim2) {
		super(path, extension, date, modified);
		this.icon = icon;
		this.iconTinted = iconTinted;
		this.name2 = name;
		size3 = name2;
		dimmed = dim2;
		this.category = fileType;
		this.readable = readable;
		this.description = description;
		this.state = state;
		this.selected = selected;
		// dimmed items get a translucent copy of their icon
		if(dimmed) {
			// newDrawable gives a separate instance, so mutate and setAlpha(100) of 255 leave
			// other users of the same icon untouched; a dimmed entry needs a non-null icon.
			this.icon = this.icon.getConstantState().newDrawable();
			this.icon.mutate().setAlpha(100);
		}
	}
	
	@Override
	public void setSize(long size) {
		super.setSize(size);
		// Keeps the shown size text in step with the numeric size held by the parent.
		this.size3 = dorlemex.helpers.BitmapLoader.formatSize(size);
	}


	public String getName() {
		return name2;
	}

	public String getPath() {
		return name;
	}

	String name2 = "";
	String size3 = "";
	
	public void setName(String name2) {
		this.name2 = name2;
	}
	
	public void setPath(String path) {
		this.name = path;
	}
	

	public byte getCategory() {
		return category;
	}
	
	public boolean isReadable() {
		return readable;
	}
	
	byte category;
	boolean readable;
	public String getSize() {
		return size3;
	}
	
	public Date getDate() {
		return date;
	}

	public String getDescription() {
		return description;
	}
	
	public byte getState() {
		return state;
	}
	
	
	
	Drawable icon;
	boolean iconTinted = false;
	String description = null;
	
	public void setIconFromBitmap(Resources r, Bitmap b, int size) {
		// The bitmap is scaled to a size-by-size square and the icon is marked tinted.
		setIcon(dorlemex.helpers.BitmapUtils.scaleDrawable(r, b, size, size), true);
	}
	
	public void setIcon(Drawable icon, boolean tint) {
		this.icon = icon;
		this.iconTinted = tint;
	}

	byte state;

	@Override
	public String toString() {
		
		return name2 + " : " + super.toString();
	}



	boolean dimmed;
	
	public Drawable getIcon() {
		return icon;
	}


	public void clearIcon() {
		this.icon = null;
	}
	boolean selected = false;
	public boolean isSelected() {
		return selected;
	}


	public void setSelected(boolean b) {
		selected = b;
	}


	public boolean checkCanDrag(boolean totalSelected) {
		// drives (category 2) can not be dragged
		if(category == 2) {
			// The toast appears only when totalSelected is true; either way the drag is refused.
			if(totalSelected)
				UiHelper.makeLongToast("Can not drag drive");
			return false;
		}
		return true;
	}
	
	
}
