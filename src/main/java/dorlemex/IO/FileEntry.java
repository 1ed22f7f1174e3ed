/*
 * Base class for listed file entries, holding name, extension, size and date, with natural
 * ordering by name. The constructor turns the extension into a small fileType code that other code
 * can switch on: 1 image, 2 video, 3 audio, 4 ".apk", 0 otherwise.
 */
package dorlemex.IO;

import android.text.TextUtils;

import dorlemex.helpers.BitmapLoader;

import java.util.Date;

public abstract class FileEntry implements Comparable
{
	public short fileType = 0;

	public String name = "";
	public String extension;
	public long size;
	public Date date;

	public void setSize(long value) {
		this.size = value;
	}

	@Override
	public int compareTo(Object another) {
		return compareByName((FileEntry) another);
	}

	/**
	 * Throws when this entry's name is null; a null name on the other entry makes String.compareTo
	 * throw a NullPointerException instead.
	 */
	public int compareByName(FileEntry other) {
		if (name == null) {
			throw new IllegalArgumentException();
		}
		return name.compareTo(other.name);
	}

	public FileEntry(String name2, String extension2, Date date2, long size2) {
		this.name = name2;
		this.size = size2;
		this.date = date2;
		this.extension = extension2;

		// fileType stays 0 for a null or empty extension. The checks run in order and the first
		// match wins, so an extension that BitmapLoader accepts as both image and video gets 1.
		if (!TextUtils.isEmpty(this.extension)){
		if (BitmapLoader.isImage(extension2)) {
			fileType = 1;
		} else if (BitmapLoader.isVideo(extension2)) {
			fileType = 2;
		} else if (BitmapLoader.isAudio(extension2)) {
			fileType = 3;
		} else if (this.extension.equalsIgnoreCase(".apk")) {
			fileType = 4;
		}
		}
	}
}
