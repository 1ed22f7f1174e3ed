/*
 * Tests BitmapLoader's static file helpers directly against a TemporaryFolder: size formatting,
 * free names, tree deletion with progress counts and cancellation, clearing a folder, removing
 * empty folders, checksums and extension-based type checks. The file helper creates the parent
 * folders first and writes each file's own name as its content.
 */
package dorlemex.helpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dorlemex.Exceptions.CancelledException;
import dorlemex.callbacks.RangeListener;

/**
 * The file rules the explorer's delete, clear-data, copy and checksum jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class FileRulesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File file(File dir, String name) throws IOException {
		dir.mkdirs();
		File f = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(name.getBytes());
		}
		return f;
	}

	@Test
	public void sizesReadAsBytesThenOneDecimalUnits() {
		// Below 1024 the size is shown in whole bytes; from 1024 it is divided by 1024 per unit
		// with one decimal, so 1536 gives 1.5 KB. TB is the largest unit, so 2048 TB is not
		// carried further.
		assertEquals("0 B", BitmapLoader.formatSize(0));
		assertEquals("1023 B", BitmapLoader.formatSize(1023));
		assertEquals("1.0 KB", BitmapLoader.formatSize(1024));
		assertEquals("1.5 KB", BitmapLoader.formatSize(1536));
		assertEquals("1.0 MB", BitmapLoader.formatSize(1024 * 1024));
		assertEquals("5.0 GB", BitmapLoader.formatSize(5L * 1024 * 1024 * 1024));
		assertEquals("2048.0 TB", BitmapLoader.formatSize(2048L * 1024 * 1024 * 1024 * 1024));
	}

	@Test
	public void freeNameKeepsTheExtensionAndCountsUp() throws IOException {
		File root = folder.getRoot();
		File a = file(root, "a.txt");
		// The counter goes before the extension and counts up past names already taken.
		assertEquals("a (1).txt", BitmapLoader.uniqueFile(a).getName());
		file(root, "a (1).txt");
		assertEquals("a (2).txt", BitmapLoader.uniqueFile(a).getName());
		File dir = new File(root, "New.Folder");
		dir.mkdir();
		// For a folder the whole name gets the counter, so the dot in "New.Folder" is not treated
		// as an extension.
		assertEquals("New.Folder (1)", BitmapLoader.uniqueFile(dir).getName());
	}

	@Test
	public void deletingATreeCountsFoldersAndFilesAndStopsWhenCancelled() throws IOException {
		File root = folder.newFolder("root");
		file(root, "f1");
		file(new File(root, "sub"), "f2");
		file(new File(root, "sub"), "f3");
		new File(root, "empty").mkdir();
		int[] progress = new int[2];
		// progress gets two counts; here three folders (root, sub, empty) and three files.
		assertTrue(BitmapLoader.deleteFile(root, null, progress));
		assertFalse(root.exists());
		assertArrayEquals(new int[] { 3, 3 }, progress);

		File kept = folder.newFolder("kept");
		file(new File(kept, "x"), "1");
		file(new File(kept, "y"), "2");
		final int[] heard = new int[1];
		// isEnabled turns true once onRange has been called; deleteFile then stops and returns
		// false with the folder still there.
		RangeListener cancelAfterFirstFolder = new RangeListener() {
			@Override
			public boolean isEnabled() {
				return heard[0] > 0;
			}

			@Override
			public void onRange(int folders, int files) {
				heard[0]++;
			}
		};
		progress = new int[2];
		assertFalse(BitmapLoader.deleteFile(kept, cancelAfterFirstFolder, progress));
		assertTrue(kept.exists());
		// Only one of the two subfolders was removed before the stop.
		assertEquals(1, progress[0]);
		assertEquals(1, kept.list().length);
	}

	@Test
	public void clearingKeepsTheFolderAndEmptyFolderRemovalStopsAtAFile() throws IOException {
		File cache = folder.newFolder("cache");
		file(new File(cache, "thumbs"), "t1");
		file(cache, "c1");
		// Removes every file and subfolder but keeps the cleared folder itself.
		assertTrue(BitmapLoader.clearDirectory(cache, null, null));
		assertTrue(cache.isDirectory());
		assertEquals(0, cache.list().length);

		File tree = folder.newFolder("tree");
		new File(tree, "a/b").mkdirs();
		File leaf = file(new File(tree, "c/d"), "file");
		// Removes empty subfolders but returns false when one holds a file, which survives; once
		// that file is gone the call succeeds and keeps the top folder.
		assertFalse(BitmapLoader.removeEmptyDirectory(tree, true, null));
		assertTrue(leaf.exists());
		assertTrue(leaf.delete());
		assertTrue(BitmapLoader.removeEmptyDirectory(tree, true, null));
		assertTrue(tree.exists());
		assertEquals(0, tree.list().length);
	}

	@Test
	public void checksumsAreLowerCaseHexAndACancelStopsThem() throws Exception {
		File abc = folder.newFile("abc");
		try (FileOutputStream out = new FileOutputStream(abc)) {
			out.write("abc".getBytes());
		}
		// The known MD5, SHA-1 and SHA-256 digests of "abc", in lower-case hex; SHA-1 also reads
		// from a stream.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", BitmapLoader.md5(abc.getPath(), null));
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d",
				BitmapLoader.sha1(new ByteArrayInputStream("abc".getBytes()), null));
		assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
				BitmapLoader.sha256(abc.getPath(), () -> false));
		try {
			BitmapLoader.md5(abc.getPath(), () -> true);
			fail("a cancelled checksum must not complete");
		} catch (CancelledException expected) {
		}
	}

	@Test
	public void typesGoByExtensionWhateverItsCase() {
		assertEquals("image/png", BitmapLoader.getMimeType("/sdcard/photo.PNG"));
		assertEquals("*/*", BitmapLoader.getMimeType("notes.zzz"));
		assertTrue(BitmapLoader.isImage("A.JPG"));
		assertTrue(BitmapLoader.isAudio("song.Mp3"));
		assertTrue(BitmapLoader.canPreview("clip.mp4"));
		assertFalse(BitmapLoader.canPreview("readme.txt"));
		assertFalse(BitmapLoader.isImage(null));
		// Each entry of the pipe-separated list must start with a dot and be accepted by isImage.
		for (String ext : BitmapLoader.imageExtensions().split("\\|"))
			assertTrue(ext, ext.startsWith(".") && BitmapLoader.isImage("x" + ext));
		// A path that is not an image yields no bitmap.
		assertNull(BitmapLoader.loadBitmap("readme.txt", 64, null));
	}
}
