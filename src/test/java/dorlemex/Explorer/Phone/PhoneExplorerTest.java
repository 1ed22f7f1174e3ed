/*
 * Each test writes files into a JUnit TemporaryFolder and opens the phone page on that folder
 * through PhonePage. It drives the page with taps, long presses, menu ids and dialog buttons. It
 * then checks the disk, the page's listing, the stored preferences or the intents the activity
 * started or returned. Results that appear later are awaited with waitFor rather than asserted at
 * once. The static helpers at the end pick a folder, open a path in a picker, click a menu row and
 * fill an input field.
 */
package dorlemex.Explorer.Phone;

import static dorlemex.Explorer.Phone.PhonePage.click;
import static dorlemex.Explorer.Phone.PhonePage.dialog;
import static dorlemex.Explorer.Phone.PhonePage.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;

import app.GaltaVia.GaltaViaActivity;
import dorlemex.Explorer.Base.PaneDragTest;
import dorlemex.Explorer.Base.ViewIds;
import dorlemex.Explorer.Phone.dialogs.BaseExplorerDialog;
import dorlemex.Explorer.Phone.dialogs.FilePickerDialog;
import dorlemex.Explorer.Server.PcPage;
import dorlemex.Explorer.Phone.dialogs.FolderPickerDialog;
import dorlemex.Explorer.Phone.dialogs.SaveFileDialog;
import dorlemex.IO.CreateShortcutActivity;
import dorlemex.IO.IconSize;
import dorlemex.IO.ItemExistsDialog;
import dorlemex.IO.StorageLocation;
import dorlemex.IO.ViewMode;
import dorlemex.model.TreeNode;

import dorlemex.IO.ActionIds;
import dorlemex.IO.MenuIds;
import dorlemex.appdata.Preferences;

/**
 * The phone page's jobs, each run from the main screen on files the test makes.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class PhoneExplorerTest {

	/**
	 * Gives every test its own empty folder, which the rule deletes once the test has run.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes size zero bytes under dir and returns the file. A name such as "sub/inner.txt" also
	 * makes the folder sub. The sizes let later checks tell files apart by length.
	 */
	File file(File dir, String name, int size) throws IOException {
		File file = new File(dir, name);
		// This is needed for nested names; for a plain name the parent is dir itself, which
		// already exists.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[size]);
		}
		return file;
	}

	@Test
	public void browsesIntoFoldersAndBackUp() throws Exception {
		File root = tmp.getRoot();
		file(root, "sub/inner.txt", 3);
		file(root, "a.txt", 5);
		file(root, ".hidden", 1);
		PhonePage page = PhonePage.open(root);
		// folders first, hidden entries left out by default
		assertEquals("sub", page.explorer.fileSystemCache.get(0).getName());
		// The result is above 0 rather than at least 0 because the folder sub holds position 0.
		assertTrue(page.position("a.txt") > 0);
		// A position of -1 means the name is not in the listing.
		assertEquals(-1, page.position(".hidden"));

		page.tap("sub");
		page.waitAt(new File(root, "sub"));
		assertTrue(page.position("inner.txt") >= 0);

		page.topBar(1); // Up
		page.waitAt(root);

		// commit() writes synchronously, so the refresh below already reads the new setting.
		Preferences.preferences.edit().putBoolean("show_phoneExplorerHiddenFiles", true).commit();
		page.topBar(2); // Refresh
		waitFor(() -> page.position(".hidden") >= 0);
	}

	@Test
	public void tapOrOpenWithOpensTheFileWithItsType() throws Exception {
		File root = tmp.getRoot();
		File text = file(root, "note.txt", 4);
		PhonePage page = PhonePage.open(root);

		page.tap("note.txt");

		// A tap on a file starts ACTION_VIEW on its file Uri, with the type taken from the .txt
		// ending.
		Intent intent = page.started(Intent.ACTION_VIEW);
		assertEquals(Uri.fromFile(text), intent.getData());
		assertEquals("text/plain", intent.getType());

		page.longPress("note.txt");
		page.menu(ActionIds.OPEN_WITH);
		// Open with wraps the same view intent in a chooser; the wrapped intent is read from
		// EXTRA_INTENT.
		Intent chosen = page.started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(text), chosen.getData());
		assertEquals("text/plain", chosen.getType());
	}

	@Test
	public void newFolderIsCheckedAndCreated() throws Exception {
		File root = tmp.getRoot();
		file(root, "taken/x.txt", 1);
		PhonePage page = PhonePage.open(root);

		page.menu(MenuIds.NEW_FOLDER);
		Dialog dialog = dialog();
		// "taken" already exists as a folder, so Okay is refused and the dialog stays open.
		setInput(dialog, "taken");
		click(dialog, "Okay");
		assertTrue(dialog.isShowing());

		setInput(dialog, "fresh");
		click(dialog, "Okay");
		waitFor(() -> new File(root, "fresh").isDirectory());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void deleteAsksThenRemovesTheFiles() throws Exception {
		File root = tmp.getRoot();
		File a = file(root, "a.txt", 2);
		File b = file(root, "dir/b.txt", 2);
		PhonePage page = PhonePage.open(root);
		// the phone's media store, with rows of the folder in each table
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
			public String getType(Uri uri) { return null; }
			public Uri insert(Uri uri, ContentValues values) { return null; }
			public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
			public int delete(Uri uri, String where, String[] args) { return 1; }
		});

		// The long press starts selection with a.txt and the tap adds dir, so the delete covers
		// both.
		page.longPress("a.txt");
		page.tap("dir");
		page.menu(ActionIds.DELETE);
		click(dialog(), "Yes");

		// Removing dir also removes b.txt inside it, which is why the parent folder's existence is
		// checked.
		waitFor(() -> !a.exists() && !b.getParentFile().exists());
		waitFor(() -> page.position("a.txt") == -1);
		// the folder's rows go from each media table, not only the first that had some
		int tables = 0;
		// Counts the recorded deletes whose first argument ends in "dir/%", a LIKE pattern for the
		// folder's contents; one delete is expected for each of three tables.
		for (ShadowContentResolver.DeleteStatement row : shadowOf(page.activity.getContentResolver()).getDeleteStatements())
			if (row.getSelectionArgs()[0].endsWith("dir/%"))
				tables++;
		assertEquals(3, tables);
	}

	@Test
	public void renameChangesTheName() throws Exception {
		File root = tmp.getRoot();
		file(root, "old.txt", 2);
		PhonePage page = PhonePage.open(root);

		page.longPress("old.txt");
		page.menu(ActionIds.RENAME);
		Dialog dialog = dialog();
		// the field's Paste button takes what the clipboard holds
		((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "abc"));
		dialog.findViewById(ViewIds.alert_paste_ib).performClick();
		assertTrue(((dorlemex.dialog.MessageDialog) dialog).getInputText().contains("abc"));
		setInput(dialog, "new.txt");
		click(dialog, "Okay");

		// Checked without waiting: the rename is already done when Okay returns.
		assertTrue(new File(root, "new.txt").exists());
		assertFalse(new File(root, "old.txt").exists());
		assertEquals("new.txt", page.item("new.txt").getName());
	}

	@Test
	public void selectAllInvertAndClearShowTheCount() throws Exception {
		File root = tmp.getRoot();
		file(root, "a.txt", 1);
		file(root, "b.txt", 1);
		file(root, "c.txt", 1);
		PhonePage page = PhonePage.open(root);
		TextView count = (TextView) page.explorer.findViewById(ViewIds.selectedItemsCount_TV);

		page.longPress("a.txt");
		assertTrue(page.explorer.isSelectionMode());
		// The label reads as checked items over listed items: 1 of the 3 files.
		assertEquals("1/3", count.getText().toString());
		// the menu bar now offers the item's actions
		assertTrue(PhonePage.withText(page.explorer.findViewById(ViewIds.explorer_bottom_mb), "Delete") != null);
		// Inverting 1 of 3 leaves 2 checked; select all then gives 3 and clear gives 0.
		page.multiselectBar(2); // invert
		assertEquals(2, page.explorer.getCheckedCount());
		page.multiselectBar(0); // select all
		assertEquals(3, page.explorer.getCheckedCount());
		assertEquals("3/3", count.getText().toString());
		page.multiselectBar(1); // clear
		assertEquals(0, page.explorer.getCheckedCount());
	}

	@Test
	public void copyAsksOnExistingNamesAndMoveEmptiesTheSource() throws Exception {
		// The source and the target are separate folders. The target already has a 1-byte a.txt,
		// so copying the 7-byte a.txt clashes.
		File root = tmp.newFolder("src");
		File dest = tmp.newFolder("dest");
		file(root, "a.txt", 7);
		file(root, "b.txt", 9);
		file(dest, "a.txt", 1);
		// Registers 1000 total, free and available blocks for dest with the StatFs shadow, so
		// space figures are defined for that path.
		ShadowStatFs.registerStats(dest, 1000, 1000, 1000);
		PhonePage page = PhonePage.open(root);

		page.longPress("a.txt");
		page.menu(ActionIds.COPY);
		pickFolder(dest);
		// waitFor hands back the first non-null value the lambda returns, here the name-clash
		// dialog.
		Dialog exists = waitFor(() -> dialog() instanceof ItemExistsDialog ? dialog() : null);
		click(exists, "Keep both");
		// Keep both stores the copy as "a (1).txt". Its 7 bytes show it is the copy, while the
		// original 1-byte a.txt is left alone.
		waitFor(() -> new File(dest, "a (1).txt").length() == 7);
		assertEquals(1, new File(dest, "a.txt").length());
		assertTrue(new File(root, "a.txt").exists());

		page.waitAt(root);
		page.longPress("b.txt");
		page.menu(ActionIds.MOVE);
		pickFolder(dest);
		// A move is done once dest holds the 9-byte b.txt and the source no longer has it.
		waitFor(() -> new File(dest, "b.txt").length() == 9 && !new File(root, "b.txt").exists());
	}

	/** In the folder picker, opens dir through the path box and chooses it. */
	public static void pickFolder(File dir) {
		// Waits until the newest dialog is the folder picker and takes it.
		FolderPickerDialog picker = waitFor(() -> dialog() instanceof FolderPickerDialog ? (FolderPickerDialog) dialog() : null);
		openInPicker(picker, dir);
		click(picker, "Select this folder");
	}

	@Test
	public void propertiesCountTheFolderInTheBackground() throws Exception {
		File root = tmp.getRoot();
		// dir holds 100 + 20 = 120 bytes in a.bin and sub/b.bin, with one subfolder and two files;
		// pic.png lies outside it.
		file(root, "dir/a.bin", 100);
		file(root, "dir/sub/b.bin", 20);
		file(root, "pic.png", 10);
		PhonePage page = PhonePage.open(root);

		page.longPress("dir");
		page.menu(ActionIds.PROPERTIES);
		Dialog properties = dialog();
		TextView counts = (TextView) properties.findViewById(ViewIds.io_properties_contentCount_tv);
		TextView size = (TextView) properties.findViewById(ViewIds.io_properties_Size_tv);
		waitFor(() -> "1 folder 2 files".equals(counts.getText().toString()));
		assertEquals("120 B", size.getText().toString());
		properties.dismiss();

		// a picture opens with this app, through its gallery
		page.explorer.gridView.handleBack();
		page.longPress("pic.png");
		page.menu(ActionIds.PROPERTIES);
		TextView opensWith = (TextView) dialog().findViewById(ViewIds.io_properties_OpensWith_tv);
		// The expected text is this app's own name.
		assertEquals("GaltaVia", opensWith.getText().toString());
	}

	@Test
	public void shareAndBluetoothSendTheFiles() throws Exception {
		File root = tmp.getRoot();
		File a = file(root, "a.txt", 1);
		file(root, "b.txt", 1);
		PhonePage page = PhonePage.open(root);

		page.longPress("a.txt");
		page.menu(ActionIds.SHARE);
		Intent send = page.started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// A single selected file is sent with ACTION_SEND, with its Uri in EXTRA_STREAM.
		assertEquals(Uri.fromFile(a), send.getParcelableExtra(Intent.EXTRA_STREAM));

		// a.txt is still selected, so the tap adds b.txt and the Bluetooth send carries two
		// streams.
		page.tap("b.txt");
		page.menu(ActionIds.BLUETOOTH);
		Intent multiple = page.started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, multiple.getAction());
		assertEquals(2, multiple.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
	}

	@Test
	public void shortcutForAFolderReopensItInTheApp() throws Exception {
		File root = tmp.getRoot();
		File dir = tmp.newFolder("dir");
		PhonePage page = PhonePage.open(root);

		page.longPress("dir");
		page.menu(ActionIds.SHORTCUT);
		click(dialog(), "Okay");

		// The first broadcast is the launcher's install request. Its shortcut intent reopens the
		// folder in the main activity through the "extraphonepath" extra.
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
		Intent target = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(dir.getAbsolutePath(), target.getStringExtra("extraphonepath"));
		assertEquals(GaltaViaActivity.class.getName(), target.getComponent().getClassName());
	}

	@Test
	public void createShortcutActivityReturnsTheChosenFolder() throws Exception {
		File dir = tmp.newFolder("target");
		// Built on its own, without the main screen, to test the shortcut-creation flow alone.
		CreateShortcutActivity activity = Robolectric.buildActivity(CreateShortcutActivity.class).setup().get();

		activity.findViewById(ViewIds.createShortcut_selectFolder_b).performClick();
		pickFolder(dir);

		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent target = shadowOf(activity).getResultIntent().getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(dir.getAbsolutePath(), target.getStringExtra("extraphonepath"));
		// The shortcut name is the folder's last path segment.
		assertEquals("target", shadowOf(activity).getResultIntent().getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
	}

	@Test
	public void filePickerAndSaveDialogHandBackFiles() throws Exception {
		File dir = tmp.getRoot();
		File doc = file(dir, "doc.txt", 3);
		CreateShortcutActivity activity = Robolectric.buildActivity(CreateShortcutActivity.class).setup().get();

		activity.findViewById(ViewIds.createShortcut_selectFile_b).performClick();
		FilePickerDialog picker = waitFor(() -> dialog() instanceof FilePickerDialog ? (FilePickerDialog) dialog() : null);
		openInPicker(picker, dir);
		// The row is found in the picker's own explorer. Its position is passed as both the
		// position and the id of the click.
		int position = PcPage.listed(picker.explorer, "doc.txt");
		picker.explorer.gridView.performItemClick(null, position, position);
		Intent view = shadowOf(activity).getResultIntent().getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(Uri.fromFile(doc), view.getData());

		File[] saved = new File[1];
		// The arguments are the ending ".txt", the button text, the default name "doc" and the
		// start folder. The callback keeps the chosen file and returns true.
		SaveFileDialog save = SaveFileDialog.showSaveFileDialog(activity, ".txt", "Save", "doc", dir.getPath(),
				file -> { saved[0] = file; return true; });
		// Save is pressed only after the dialog has listed dir and its progress modal has closed.
		waitFor(() -> dir.getPath().equals(save.explorer.currentPath) && !save.explorer.progressModal.isShowing());
		click(save, "Save");
		click(dialog(), "Yes"); // doc.txt exists: overwrite
		// The file handed back is dir plus "doc" plus ".txt", which is doc itself.
		assertEquals(doc, saved[0]);
		assertFalse(save.isShowing());
	}

	/** In a picker, opens dir through the path box. */
	public static void openInPicker(BaseExplorerDialog picker, File dir) {
		PhonePage.waitFor(() -> !picker.explorer.progressModal.isShowing());
		// The path dialog's Open button makes the picker's explorer go to that path. The wait
		// below ends once its currentPath equals the path and loading is over.
		picker.explorer.showNewItemDialog2(dir.getAbsolutePath());
		click(dialog(), "Open");
		PhonePage.waitFor(() -> dir.getAbsolutePath().equals(picker.explorer.currentPath) && !picker.explorer.progressModal.isShowing());
	}

	@Test
	public void sdCardButtonOpensItAndWritingAsksForItsDocumentTree() throws Exception {
		File card = tmp.newFolder("card");
		PhonePage page = PhonePage.open(tmp.getRoot());
		// the SD card path is set in the settings; its button joins the storage buttons
		StorageLocation.LOCATIONS.get(0).setPath(card.getPath());
		ViewGroup storages = (ViewGroup) page.explorer.findViewById(ViewIds.topbar_right_ll);
		PhonePage.idle(600);
		storages.getChildAt(storages.getChildCount() - 1).performClick();
		page.waitAt(card);

		page.menu(MenuIds.NEW_FOLDER);
		Dialog instructions = dialog();
		// Writing to the card first shows these instructions. Their Okay button starts
		// ACTION_OPEN_DOCUMENT_TREE for a result.
		assertTrue(instructions.findViewById(ViewIds.lollipopSDInstructions_info_tv).isShown());
		click(instructions, "Okay");
		Intent pick = shadowOf(page.activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.getAction());
	}

	@Test
	public void viewChosenFromTheMenuIsKept() throws Exception {
		File root = tmp.getRoot();
		file(root, "a.txt", 1);
		PhonePage page = PhonePage.open(root);

		page.explorer.findViewById(ViewIds.explorer_header_moreMenu_ib).performClick();
		PhonePage.idle(600);
		clickRow(dialog(), "View");
		PhonePage.idle(600);
		clickRow(dialog(), "Icons");

		// The choice is stored under "LastView" as the id of ViewMode.Icon.
		assertEquals(ViewMode.Icon.getId(), page.explorer.preferences.getInt("LastView", -1));
		waitFor(() -> page.explorer.gridView.getChildCount() > 0);
		// Rows in icon view have no date field, so finding none shows the view changed.
		assertTrue(page.explorer.gridView.getChildAt(0).findViewById(ViewIds.io_item_lastModificationDate_tv) == null);
	}

	@Test
	public void iconSizesApplyButTheLargestIsRefusedInTheFreeEdition() throws Exception {
		File root = tmp.getRoot();
		file(root, "a.txt", 1);
		PhonePage page = PhonePage.open(root);

		page.explorer.findViewById(ViewIds.explorer_header_moreMenu_ib).performClick();
		PhonePage.idle(600);
		clickRow(dialog(), "Icon/Text Size");
		Dialog sizes = dialog();
		Spinner icons = (Spinner) sizes.findViewById(ViewIds.change_icon_size_explorer_spinner);
		// LargestPlus is refused, so the dialog stays open.
		icons.setSelection(icons.getCount() - 1); // LargestPlus
		sizes.findViewById(ViewIds.change_icon_size_ok_btn).performClick();
		assertTrue(sizes.isShowing());

		// The spinner position comes from the adapter's entry for IconSize.Largest.
		icons.setSelection(((ArrayAdapter<IconSize>) icons.getAdapter()).getPosition(IconSize.Largest));
		PhonePage.idle(600);
		sizes.findViewById(ViewIds.change_icon_size_ok_btn).performClick();
		assertFalse(sizes.isShowing());
		assertEquals(IconSize.Largest, page.explorer.iconSize);
		// Largest is saved as 128 under "LastIconSize".
		assertEquals(128, page.explorer.preferences.getInt("LastIconSize", 0));
	}

	@Test
	public void dropOnAFolderMovesAfterTheChoice() throws Exception {
		File root = tmp.getRoot();
		File a = file(root, "a.txt", 4);
		File dir = tmp.newFolder("dir");
		ShadowStatFs.registerStats(dir, 1000, 1000, 1000);
		PhonePage page = PhonePage.open(root);

		View window = page.activity.getWindow().getDecorView();
		// the help over the pane goes at a tap; a.txt is let go on the folder's left end, beside
		// the trash that shows at the top centre
		PaneDragTest.tapAway(window, page.explorer);
		// Only the y of dir's row centre is used; the drop point is moved to x = 20.
		int[] end = PaneDragTest.centre(page.explorer.gridView.getViewAt(page.position("dir")));
		PaneDragTest.dragItem(window, page.explorer.gridView.getViewAt(page.position("a.txt")), new int[] {20, end[1]});
		PhonePage.idle(300);
		// the choices and the box are on screen, readable
		View menu = dialog().getWindow().getDecorView();
		// A width above 0 means the text was laid out.
		assertTrue(PhonePage.withText(menu, "Move").getWidth() > 0 && PhonePage.withText(menu, "Remember choice").getWidth() > 0);
		clickRow(dialog(), "Move");

		// The file moves only after Move is chosen: it must reach dir with its 4 bytes and leave
		// root.
		waitFor(() -> new File(dir, "a.txt").length() == 4 && !a.exists());
	}

	/**
	 * Finds the first ListView in the dialog and clicks the first row whose TreeNode label equals
	 * text. It then idles 100 ms. If no row matches, it throws AssertionError.
	 */
	public static void clickRow(Dialog dialog, String text) {
		ListView list = PhonePage.find(dialog.getWindow().getDecorView(), ListView.class);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (text.equals(((TreeNode) list.getAdapter().getItem(i)).label)) {
				list.performItemClick(null, i, i);
				PhonePage.idle(100);
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	@Test
	public void imagesAndVideosGetThumbnails() throws Exception {
		File root = tmp.getRoot();
		// A 200×100 bitmap, saved as the image and also registered as the video's frame.
		Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(new File(root, "pic.png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// no video decoder under Robolectric: its retriever hands back the frame registered for the file
		File video = file(root, "clip.mp4", 64);
		ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1L, bitmap);
		// The setting is turned on before the page opens so thumbnails load with the first
		// listing.
		Preferences.preferences.edit().putBoolean("autoLoadThumbnailphone", true).commit();
		PhonePage page = PhonePage.open(root);
		// These are the default icons for the two endings, taken from names that are not on disk.
		// Thumbnails replace them, which the wait detects by identity.
		Bitmap pngIcon = ((BitmapDrawable) page.explorer.getFileIcon(new File("a.png"))).getBitmap();
		Bitmap mp4Icon = ((BitmapDrawable) page.explorer.getFileIcon(new File("a.mp4"))).getBitmap();

		waitFor(() -> icon(page, "pic.png") != pngIcon && icon(page, "clip.mp4") != mp4Icon);
	}

	/** The bitmap of the item's icon; null while the refresh has not listed it yet. */
	static Bitmap icon(PhonePage page, String name) {
		int position = page.position(name);
		return position == -1 ? null : ((BitmapDrawable) page.explorer.fileSystemCache.get(position).getIcon()).getBitmap();
	}

	@Test
	public void pickModeReturnsAContentUriOfTheFile() throws Exception {
		File root = tmp.getRoot();
		file(root, "pick.txt", 6);
		// ACTION_GET_CONTENT opens the page in pick mode, where a tap returns the file instead of
		// opening it.
		PhonePage page = PhonePage.open(root, Intent.ACTION_GET_CONTENT);

		page.tap("pick.txt");

		assertEquals(Activity.RESULT_OK, shadowOf(page.activity).getResultCode());
		// The result is a content Uri rather than a file Uri. Querying it gives the name and the
		// 6-byte size.
		Uri uri = shadowOf(page.activity).getResultIntent().getData();
		assertEquals("content", uri.getScheme());
		assertEquals("bc.localfileprovider", uri.getAuthority());
		try (Cursor row = page.activity.getContentResolver().query(uri, null, null, null, null)) {
			row.moveToFirst();
			assertEquals("pick.txt", row.getString(row.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
			assertEquals(6, row.getLong(row.getColumnIndex(OpenableColumns.SIZE)));
		}
		assertTrue(page.activity.isFinishing());
	}

	/**
	 * Accepts only a MessageDialog; any other dialog fails the cast.
	 */
	static void setInput(Dialog dialog, String text) {
		((dorlemex.dialog.MessageDialog) dialog).inputField.setText(text);
	}
}
