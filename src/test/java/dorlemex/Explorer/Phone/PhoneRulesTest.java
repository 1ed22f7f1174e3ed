/*
 * Drives the phone page through PhonePage on files written into a temporary folder, then checks
 * the page's cached listing, the files on disk, the saved sort preference and the scan totals. The
 * file helper writes a file with a chosen byte count and modification time. The files helper reads
 * the names back from the page's cache. The two copy tests share copyIntoExisting, which checks
 * a.txt and b.txt in src, copies them to dest and returns once the exists prompt is on top. Each
 * test opens its own page, so the tests do not depend on their order.
 */
package dorlemex.Explorer.Phone;

import static dorlemex.Explorer.Phone.PhonePage.click;
import static dorlemex.Explorer.Phone.PhonePage.dialog;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import dorlemex.Explorer.Base.ViewIds;
import dorlemex.Explorer.Storage.FileOperations;
import dorlemex.IO.ActionIds;
import dorlemex.IO.MenuIds;
import dorlemex.IO.ItemExistsDialog;
import dorlemex.IO.FileNode;
import dorlemex.IO.FolderItem;
import dorlemex.dialog.MessageDialog;

/**
 * The rules under the phone page's jobs: sort orders, name checks, size counting.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneRulesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes size zero bytes and then sets the modification time, which is the date sort key; for
	 * example file("b10.txt", 30, 3000000L) gives a 30-byte file dated 3,000,000 ms.
	 */
	File file(String name, int size, long modified) throws IOException {
		File file = new File(tmp.getRoot(), name);
		// Creating the parents lets a name such as "zdir/x" produce a folder holding a file.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[size]);
		}
		file.setLastModified(modified);
		return file;
	}

	String[] files(PhonePage page) {
		ArrayList<String> names = new ArrayList<>();
		for (int i = 0; i < page.explorer.fileSystemCache.size(); i++) {
			// Entries of category 1 are left out; in the sort test that drops zdir, so each
			// expected array holds only the three files.
			if (page.explorer.fileSystemCache.get(i).getCategory() != 1)
				names.add(page.explorer.fileSystemCache.get(i).getName());
		}
		return names.toArray(new String[0]);
	}

	@Test
	public void sortsByNameSizeTypeAndDateBothWays() throws Exception {
		// Ascending by name gives A.doc, b9.mp3, b10.txt, so case is ignored and b9 sorts before
		// b10. Sizes 10 < 20 < 30 and dates 1,000,000 < 2,000,000 < 3,000,000 give orders that
		// differ from the name order, and the extensions doc < mp3 < txt give the type order.
		file("b10.txt", 30, 3000000L);
		file("b9.mp3", 10, 1000000L);
		file("A.doc", 20, 2000000L);
		file("zdir/x", 1, 1000000L);
		PhonePage page = PhonePage.open(tmp.getRoot());

		page.sort(0, true);
		assertArrayEquals(new String[] { "A.doc", "b9.mp3", "b10.txt" }, files(page));
		page.sort(0, false);
		assertArrayEquals(new String[] { "b10.txt", "b9.mp3", "A.doc" }, files(page));
		page.sort(1, true);
		assertArrayEquals(new String[] { "b9.mp3", "A.doc", "b10.txt" }, files(page));
		page.sort(1, false);
		assertArrayEquals(new String[] { "b10.txt", "A.doc", "b9.mp3" }, files(page));
		page.sort(2, true);
		assertArrayEquals(new String[] { "A.doc", "b9.mp3", "b10.txt" }, files(page));
		// Descending by date gives b10.txt (3,000,000), then A.doc (2,000,000), then b9.mp3
		// (1,000,000).
		page.sort(3, false);
		assertArrayEquals(new String[] { "b10.txt", "A.doc", "b9.mp3" }, files(page));
		// folders stay ahead of files, and the choice is kept for the next start
		assertEquals("zdir", page.explorer.fileSystemCache.get(0).getName());
		// The stored value after the last choice, date descending, is 2 | 32, which is 34.
		assertEquals(2 | 32, page.explorer.preferences.getInt("LastSort", 0));
	}

	@Test
	public void newNamesAreCheckedBeforeCreating() throws Exception {
		file("taken.txt", 1, 1000000L);
		PhonePage page = PhonePage.open(tmp.getRoot());
		page.menu(MenuIds.NEW_FILE);
		Dialog dialog = dialog();

		// The dialog opened by NEW_FILE is a MessageDialog, and its inputField is the name box
		// read for the selection checks.
		EditText input = ((MessageDialog) dialog).inputField;
		PhoneExplorerTest.setInput(dialog, "a:b.txt");
		// The colon in "a:b.txt" sits at index 1, so the expected selection runs from 1 to 2 and
		// covers only that character.
		click(dialog, "Okay");
		// the invalid character is selected for correction
		assertEquals(1, input.getSelectionStart());
		assertEquals(2, input.getSelectionEnd());
		// The blank and duplicate names are entered into the same dialog, so it has to stay open
		// after each rejected name.
		PhoneExplorerTest.setInput(dialog, "  ");
		click(dialog, "Okay");
		PhoneExplorerTest.setInput(dialog, "taken.txt");
		click(dialog, "Okay");
		// taken.txt keeps its single byte, the dialog is still up and the folder still has one
		// entry: none of the rejected names created or overwrote a file.
		assertEquals(1, new File(tmp.getRoot(), "taken.txt").length());
		assertTrue(dialog.isShowing());
		assertEquals(1, tmp.getRoot().list().length);

		PhoneExplorerTest.setInput(dialog, "made.txt");
		click(dialog, "Okay");
		assertTrue(new File(tmp.getRoot(), "made.txt").isFile());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void rememberedReplaceAnswersTheLaterConflicts() throws Exception {
		// Each name exists in both folders, with 5 bytes in src and 2 in dest, so a file's length
		// shows which copy ended up in dest.
		File src = tmp.newFolder("src");
		File dest = tmp.newFolder("dest");
		for (String name : new String[] { "a.txt", "b.txt", "c.txt" }) {
			file("src/" + name, 5, 1000000L);
			file("dest/" + name, 2, 1000000L);
		}
		Dialog exists = copyIntoExisting(src, dest);
		((CheckBox) exists.findViewById(ViewIds.ioItemAlreadyExists_rememberChoice_cb)).setChecked(true);
		click(exists, "Replace");
		PhonePage.waitFor(() -> new File(dest, "a.txt").length() == 5 && new File(dest, "b.txt").length() == 5);
		assertFalse(dialog() instanceof ItemExistsDialog);
		// c.txt keeps its 2 bytes and dest still holds exactly three files, so nothing outside the
		// selection was touched.
		assertEquals(2, new File(dest, "c.txt").length());
		assertEquals(3, dest.list().length);
	}

	/** Copies a.txt and b.txt of src into dest through the menu and waits for the exists prompt. */
	private static Dialog copyIntoExisting(File src, File dest) {
		// Registers 1000 total, free and available blocks for dest with Robolectric's StatFs
		// shadow, so space queries on dest return non-zero figures.
		ShadowStatFs.registerStats(dest, 1000, 1000, 1000);
		PhonePage page = PhonePage.open(src);
		// The long press starts multi-select with a.txt checked, and the tap then adds b.txt.
		page.longPress("a.txt");
		page.tap("b.txt");
		page.menu(ActionIds.COPY);
		PhoneExplorerTest.pickFolder(dest);
		// Returns the dialog once the showing dialog on top is an ItemExistsDialog; waitFor fails
		// the test after 15 seconds.
		return PhonePage.waitFor(() -> dialog() instanceof ItemExistsDialog ? dialog() : null);
	}

	@Test
	public void skipLeavesTheExistingFileAndCopiesTheRest() throws Exception {
		File src = tmp.newFolder("src");
		File dest = tmp.newFolder("dest");
		file("src/a.txt", 5, 1000000L);
		file("src/b.txt", 5, 1000000L);
		file("dest/a.txt", 2, 1000000L);
		Dialog exists = copyIntoExisting(src, dest);
		// the progress list scrolls smoothly from here: wait in real time, running only due work
		exists.findViewById(ViewIds.ioItemAlreadyExists_skip_b).performClick();
		// This loop calls idle() instead of idleFor, so the looper's clock is not advanced and
		// only work that is already due runs, under a 15-second real-time limit.
		long end = System.currentTimeMillis() + 15000;
		while (new File(dest, "b.txt").length() != 5 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertEquals(5, new File(dest, "b.txt").length());
		// a.txt keeps its 2 bytes because it was skipped.
		assertEquals(2, new File(dest, "a.txt").length());
	}

	@Test
	public void scanCountsFoldersFilesAndBytes() throws Exception {
		file("top/a.bin", 100, 1000000L);
		file("top/sub/b.bin", 20, 1000000L);
		file("top/sub/empty.bin", 0, 1000000L);
		file("c.bin", 3, 1000000L);
		File top = new File(tmp.getRoot(), "top");
		File c = new File(tmp.getRoot(), "c.bin");

		// The scan is given one folder and one loose file.
		FolderItem tree = FileOperations.scanPaths(new String[] { top.getPath(), c.getPath() }, null);

		// The folders are top and sub, which makes 2; the files are a.bin, b.bin, empty.bin and
		// c.bin, which makes 4. The bytes are 100 + 20 + 0 + 3 = 123, and the empty file still
		// counts as a file.
		assertEquals(2, tree.folderCount);
		assertEquals(4, tree.fileCount);
		assertEquals(123, tree.totalSize);
		// The four collected paths match the file count. After sorting, c.bin comes first because
		// "c" sorts before "top".
		String[] paths = FileNode.collectPaths(tree);
		Arrays.sort(paths);
		assertEquals(4, paths.length);
		assertEquals(c.getPath(), paths[0]);
	}
}
