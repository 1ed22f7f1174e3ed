/*
 * Holds metadata for one file-system entry (path, size, kind, flags, modification date) and turns
 * it into display text. A static table maps dotted extensions to type labels, and getTypeName
 * combines it with getExtension; describeCounts builds a folder and file count phrase. The base
 * name, parent path and size text come from helper classes.
 */
package dorlemex.IO;

import android.text.TextUtils;

import dorlemex.helpers.BitmapLoader;
import dorlemex.helpers.PathUtils;
import dorlemex.helpers.StorageUtils;

import java.util.Date;
import java.util.HashMap;

public class FileInfo {
	public String path;
	public String subtitle;
	public long size;
	public byte kind;
	public boolean checked;
	public Boolean selected;
	public Date modified;

	/**
	 * Shared by all instances and filled once by the static initializer; its keys are dotted
	 * lower-case strings, so a lookup matches only when getExtension returns that form.
	 */
	static HashMap EXTENSION_TYPES;
	HashMap attributes;

	public String getBaseName() {
		return StorageUtils.fileName(path);
	}

	protected String getExtension() {
		return PathUtils.getLowerExtension(path);
	}

	static {
		EXTENSION_TYPES = new HashMap();
		EXTENSION_TYPES.put(".png", "PNG File");
		EXTENSION_TYPES.put(".gif", "GIF File");
		EXTENSION_TYPES.put(".jpg", "JPG File");
		EXTENSION_TYPES.put(".jpeg", "JPEG File");
		EXTENSION_TYPES.put(".bmp", " BMP File");
		EXTENSION_TYPES.put(".mp3", "MPEG Layer 3");
		EXTENSION_TYPES.put(".avi", "Windows Movie File");
		EXTENSION_TYPES.put(".mpg", "Movie Clip");
		EXTENSION_TYPES.put(".flv", "Video File");
		EXTENSION_TYPES.put(".wav", "Windows WAVE");
		EXTENSION_TYPES.put(".ogg", "Ogg Vorbis Audio");
		EXTENSION_TYPES.put(".mid", "MIDI Audio");
		EXTENSION_TYPES.put(".midi", "MIDI Audio");
		EXTENSION_TYPES.put(".amr", "Media file");
		EXTENSION_TYPES.put(".aac", "Advanced Audio Codec");
		EXTENSION_TYPES.put(".mkv", "Matroska File");
		EXTENSION_TYPES.put(".mp4", " MP4 Audio/Video File");
		EXTENSION_TYPES.put(".mpeg", " MPEG Movie File");
		EXTENSION_TYPES.put(".3gp", "Video File");
		EXTENSION_TYPES.put(".jar", "Executable Jar File");
		EXTENSION_TYPES.put(".zip", "ZIP File");
		EXTENSION_TYPES.put(".rar", "WinRAR archive");
		EXTENSION_TYPES.put(".gz", "GZIP archive");
		EXTENSION_TYPES.put(".htm", "HTML Document");
		EXTENSION_TYPES.put(".html", "HTML Document");
		EXTENSION_TYPES.put(".php", "PHP Script File");
		EXTENSION_TYPES.put(".txt", "Text Document");
		EXTENSION_TYPES.put(".srt", "SRT Subtitle File");
		EXTENSION_TYPES.put(".csv", "Comma Separated Values File");
		EXTENSION_TYPES.put(".xml", "XML File");
	}

	public FileInfo() {
		attributes = new HashMap();
	}

	public String getParentPath() {
		return StorageUtils.parentDirectory(path);
	}

	public String getTypeName() {
		String type = "File";
		String ext;

		// kind 1 marks a folder
		if (kind == 1) {
			type = "File Folder";
		} else {
			ext = getExtension();

			// A file with no extension keeps the plain label "File" with no suffix.
			if (!TextUtils.isEmpty(ext)) {
				// An unknown extension falls back to "File", and the extension is then appended in
				// parentheses: ".png" gives "PNG File(.png)" and ".xyz" gives "File(.xyz)".
				type = (String) EXTENSION_TYPES.get(ext);

				if (TextUtils.isEmpty(type)) {
					type = "File";
				}

				type = type + "(" + ext + ")";
			}
		}

		return type;
	}

	public String getSizeString() {
		return BitmapLoader.formatSize(this.size);
	}

	/**
	 * Builds a phrase with singular or plural nouns: (1, 3) gives "1 folder 3 files", (2, 0) gives
	 * "2 folders", (0, 1) gives "1 file", and zero or negative counts add nothing, so (0, 0) gives
	 * an empty string.
	 */
	protected String describeCounts(int folderCount, int fileCount) {
		String result = "";

		if (folderCount == 1) {
			result = folderCount + " folder";
		} else if (folderCount > 1) {
			result = folderCount + " folders";
		}

		// The separating space is added only when both parts are present.
		if (result.length() > 0 && fileCount > 0) {
			result += " ";
		}

		if (fileCount == 1) {
			result += fileCount + " file";
		} else if (fileCount > 1) {
			result += fileCount + " files";
		}

		return result;
	}
}
