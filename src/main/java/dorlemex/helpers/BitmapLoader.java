package dorlemex.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import dorlemex.Exceptions.CancelledException;
import dorlemex.callbacks.RangeListener;
import dorlemex.contracts.Cancelable;

/**
 * File-type and file utilities: MIME types and media kinds by extension, readable sizes,
 * thumbnails, recursive deletes, free names and checksums.
 */
public final class BitmapLoader {

	private static final String[] IMAGE = { ".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp" };
	private static final String[] VIDEO = { ".mp4", ".3gp", ".mkv", ".avi", ".mpeg", ".mpg", ".flv", ".webm", ".mov", ".wmv", ".m4v" };
	private static final String[] AUDIO = { ".mp3", ".wav", ".ogg", ".mid", ".midi", ".amr", ".aac", ".m4a", ".flac", ".wma" };

	private static final MimeTypeRegistry registry = new MimeTypeRegistry();

	static {
		registry.registerDefaults();
	}

	public static String getMimeType(String path) {
		return registry.getMimeType(path);
	}

	/** The key an "opens with" lookup takes: the MIME type. */
	public static String getTypeKey(String path) {
		return getMimeType(path);
	}

	private static boolean hasExtension(String path, String[] extensions) {
		if (path == null)
			return false;
		String lower = path.toLowerCase(Locale.US);
		for (String ext : extensions)
			if (lower.endsWith(ext))
				return true;
		return false;
	}

	private static String join(String[] extensions) {
		return android.text.TextUtils.join("|", extensions);
	}

	/** "|"-separated extension filters, as ExplorerView.setExtensionFilters reads them. */
	public static String imageExtensions() {
		return join(IMAGE);
	}

	public static String videoExtensions() {
		return join(VIDEO);
	}

	public static String audioExtensions() {
		return join(AUDIO);
	}

	/** The extension filter of a picker for images that can be decoded as bitmaps. */
	public static String getImageSpecs() {
		return imageExtensions();
	}

	public static boolean isImage(String path) {
		return hasExtension(path, IMAGE);
	}

	public static boolean isVideo(String path) {
		return hasExtension(path, VIDEO);
	}

	public static boolean isAudio(String path) {
		return hasExtension(path, AUDIO);
	}

	/** Files that get a thumbnail instead of a type icon. */
	public static boolean canPreview(String name) {
		return isImage(name) || isVideo(name);
	}

	/** 0 to 1023 bytes as "n B", larger sizes with one decimal in KB, MB, GB or TB. */
	public static String formatSize(long bytes) {
		if (bytes < 1024)
			return bytes + " B";
		String[] units = { "KB", "MB", "GB", "TB" };
		double value = bytes;
		int unit = -1;
		do {
			value /= 1024;
			unit++;
		} while (value >= 1024 && unit < units.length - 1);
		return String.format(Locale.US, "%.1f %s", value, units[unit]);
	}

	public static String encodeName(String name) {
		return Uri.encode(name);
	}

	/** A thumbnail no larger than size x size for images, a frame for videos, else null. */
	public static Bitmap loadBitmap(String path, int size, Context context) {
		if (isImage(path))
			return BitmapUtils.decodeThumbnail(path, size, size);
		if (isVideo(path))
			return BitmapUtils.getVideoThumbnail(path);
		return null;
	}

	public static Bitmap loadThumbnail(String path, int size, Context context) {
		return loadBitmap(path, size, context);
	}

	/**
	 * The first free name "name (n).ext" beside file, n from 1; null when none up to 9999 is free.
	 */
	public static File uniqueFile(File file) {
		String name = file.getName();
		String ext = "";
		int dot = name.lastIndexOf('.');
		if (dot > 0 && !file.isDirectory()) {
			ext = name.substring(dot);
			name = name.substring(0, dot);
		}
		for (int i = 1; i < 10000; i++) {
			File candidate = new File(file.getParentFile(), name + " (" + i + ")" + ext);
			if (!candidate.exists())
				return candidate;
		}
		return null;
	}

	public static File getThumbnailFile(File file) {
		return uniqueFile(file);
	}

	/**
	 * Deletes a file or a whole tree, deepest first. A listener whose isEnabled() is true stops
	 * it (what is already deleted stays deleted). progress[0] counts deleted directories,
	 * progress[1] deleted files; the listener hears both after each directory.
	 */
	public static boolean deleteFile(File file, RangeListener listener, int[] progress) {
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null)
				for (File child : children) {
					if (listener != null && listener.isEnabled())
						return false;
					if (child.isDirectory()) {
						deleteFile(child, listener, progress);
					} else if (child.delete() && progress != null) {
						progress[1]++;
					}
				}
			if (listener != null && listener.isEnabled())
				return false;
			boolean result = file.delete();
			if (progress != null) {
				if (result)
					progress[0]++;
				if (listener != null)
					listener.onRange(progress[0], progress[1]);
			}
			return result;
		}
		boolean result = file.delete();
		if (result && progress != null)
			progress[1]++;
		return result;
	}

	/** Deletes what a directory holds and keeps the directory. */
	public static boolean clearDirectory(File dir, RangeListener listener, int[] progress) {
		File[] children = dir == null ? null : dir.listFiles();
		if (children == null)
			return false;
		boolean all = true;
		for (File child : children) {
			if (listener != null && listener.isEnabled())
				return false;
			all &= deleteFile(child, listener, progress);
		}
		return all;
	}

	/**
	 * Removes a tree that holds no files, deepest first; the first file found returns false.
	 * With keepTop the directory itself stays.
	 */
	public static boolean removeEmptyDirectory(File dir, boolean keepTop, int[] progress) {
		File[] children = dir.listFiles();
		if (children != null)
			for (File child : children) {
				if (!child.isDirectory() || !removeEmptyDirectory(child, false, progress))
					return false;
			}
		if (!keepTop) {
			dir.delete();
			if (progress != null)
				progress[0]++;
		}
		return true;
	}

	public static String md5(String path, Cancelable cancel) throws IOException, CancelledException {
		return digest("MD5", new FileInputStream(path), cancel);
	}

	public static String sha1(String path, Cancelable cancel) throws IOException, CancelledException {
		return digest("SHA-1", new FileInputStream(path), cancel);
	}

	public static String sha256(String path, Cancelable cancel) throws IOException, CancelledException {
		return digest("SHA-256", new FileInputStream(path), cancel);
	}

	public static String md5(InputStream in, Cancelable cancel) throws IOException, CancelledException {
		return digest("MD5", in, cancel);
	}

	public static String sha1(InputStream in, Cancelable cancel) throws IOException, CancelledException {
		return digest("SHA-1", in, cancel);
	}

	public static String sha256(InputStream in, Cancelable cancel) throws IOException, CancelledException {
		return digest("SHA-256", in, cancel);
	}

	/** Lower-case hex digest of the stream, which is closed; a cancel stops it. */
	private static String digest(String algorithm, InputStream stream, Cancelable cancel) throws IOException, CancelledException {
		try (InputStream in = stream) {
			MessageDigest md = MessageDigest.getInstance(algorithm);
			byte[] buffer = new byte[64 * 1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				if (cancel != null && cancel.shouldCancel())
					throw new CancelledException();
				md.update(buffer, 0, read);
			}
			StringBuilder hex = new StringBuilder();
			for (byte b : md.digest())
				hex.append(String.format(Locale.US, "%02x", b));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}
}
