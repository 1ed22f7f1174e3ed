package dorlemex.Explorer.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.content.Intent;
import android.os.Environment;

import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.view.View;

import app.GaltaVia.AppStart;
import dorlemex.Explorer.Base.ExplorerBaseActivity;
import dorlemex.Explorer.Base.ExplorerPagesTest;
import dorlemex.Explorer.Base.ExplorerView;
import dorlemex.Explorer.Base.PaneDragTest;
import dorlemex.Explorer.Base.ViewIds;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import dorlemex.IO.ActionIds;
import dorlemex.Explorer.Phone.PhoneExplorerBase;
import dorlemex.Explorer.Phone.PhoneExplorerTest;
import dorlemex.Explorer.Phone.dialogs.FilePickerDialog;
import dorlemex.IO.FileItem3;
import dorlemex.IO.MenuIds;
import dorlemex.IO.PropertiesDialog;
import pcserver.PcServer;

/**
 * The PC page's jobs, run as a user runs them, against the stand-in PC server started here on
 * loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class PcPageTest {
	/**
	 * Each test gets fresh folders, which JUnit deletes afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * A new server is made for each test, and stopped in `stop`.
	 */
	PcServer server;
	/**
	 * The folder the server serves; the page shows its `Docs` folder as C:\Docs, so tests check
	 * the page's effects directly under this folder.
	 */
	File root;
	/**
	 * Replaced in `pickAFileForAnotherApp`, which starts the app with an intent instead.
	 */
	PcPage page;

	@Before
	public void start() throws Exception {
		root = tmp.newFolder("pc");
		new File(root, "Docs/Sub").mkdirs();
		// "hello PC" is 8 bytes in UTF-8; the download, drag and upload checks rely on that
		// length.
		Files.write(new File(root, "Docs/a.txt").toPath(), "hello PC".getBytes("UTF-8"));
		// 3 bytes, which the download tests wait for.
		Files.write(new File(root, "Docs/old.txt").toPath(), "old".getBytes("UTF-8"));
		// A real PNG, so the page has an image to load a thumbnail for and to hand to a viewer as
		// image/png.
		BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		ImageIO.write(image, "png", new File(root, "Docs/pic.png"));
		// Ten bytes that begin with an ID3 tag header, so the file is seen as an .mp3 and opened
		// as audio/mpeg.
		Files.write(new File(root, "Docs/song.mp3").toPath(), new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0});
		// Passed to the server and reached as drive Z: after the network-drive login; `Shared` is
		// the folder that login must list.
		File net = tmp.newFolder("net");
		new File(net, "Shared").mkdir();
		// The user name and password that every login in these tests types.
		server = new PcServer(root, "admin", "secret", net);
		server.start(0, false);
		// The no-argument constructor starts from the launcher, accepts the setup guide and
		// empties the saved server list, so each test begins with an empty computer grid.
		page = new PcPage();
	}

	@After
	public void stop() {
		// Also runs after `troubleshootLogAndShortcut`, which has already stopped this server.
		server.stop();
	}

	@Test
	public void connectAndBrowse() {
		page.addComputer(server.mainPort, "admin", "secret");
		page.connect();
		assertEquals("C:", page.item("C:").getPath());
		assertNotNull(page.item("C:").getIcon());
		page.open("C:", "C:");
		page.open("Docs", "C:\\Docs");
		assertNotNull(page.item("a.txt"));
		FileItem3 pic = page.item("pic.png");
		Drawable plain = pic.getIcon();
		// `plain` is captured before the wait, and the check compares references, so it passes
		// once the item holds a different drawable object.
		PcPage.waitFor(() -> pic.getIcon() != plain);
		// Index 1 of the left top bar is Up, so the page goes from C:\Docs to C:.
		page.topBar(1);
		page.waitAt("C:");
	}

	@Test
	public void wrongPasswordBringsLoginBack() {
		page.addComputer(server.mainPort, "admin", "wrong");
		page.tapComputer(0);
		Dialog login = PcPage.dialogWith(ViewIds.confirmPasswordDialog_password_et);
		// An empty password is turned down on the phone: a toast appears and the dialog stays
		// open.
		PcPage.type(login, ViewIds.confirmPasswordDialog_password_et, "");
		PcPage.press(login, ViewIds.confirmPasswordDialog_ok_btn);
		assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
		assertTrue(login.isShowing());
		PcPage.type(login, ViewIds.confirmPasswordDialog_password_et, "secret");
		PcPage.press(login, ViewIds.confirmPasswordDialog_ok_btn);
		// The right password leads to the drive list, whose path is the empty string.
		page.waitAt("");
		assertTrue(page.explorer.hasActiveConnection());
	}

	/** Connects with the right password and opens C:\\Docs. */
	void openDocs() {
		page.addComputer(server.mainPort, "admin", "secret");
		page.connect();
		page.open("C:", "C:");
		page.open("Docs", "C:\\Docs");
	}

	@Test
	public void refreshHomePathBarAndDriveBar() throws Exception {
		openDocs();
		// The file is written behind the page's back, so only the Refresh below can make it
		// appear.
		Files.write(new File(root, "Docs/new.txt").toPath(), "n".getBytes("UTF-8"));
		page.topBar(2);
		assertNotNull(page.item("new.txt"));
		// An idle before a direct `performClick`, as `PcPage.press` does before its taps.
		PcPage.idle(600);
		// the path bar's segments: its root, C:, Docs
		((ViewGroup) page.explorer.findViewById(ViewIds.explorer_headerPath_pb)).getChildAt(1).performClick();
		page.waitAt("C:");
		page.open("Docs", "C:\\Docs");
		PcPage.idle(600);
		((ViewGroup) page.explorer.findViewById(ViewIds.topbar_right_ll)).getChildAt(0).performClick();
		page.waitAt("C:");
		// Index 3 is Servers Home, which returns the page to the computer grid.
		page.topBar(3);
		PcPage.waitFor(() -> page.explorer.showingServers);
	}

	/** A file and a folder downloaded into a phone folder that holds the file's name: both kept. */
	@Test
	public void downloadFilesAndAFolder() throws Exception {
		openDocs();
		File phone = tmp.newFolder("phone");
		// "mine" is 4 bytes, so the final check can tell the phone's own file apart from the
		// 8-byte download.
		Files.write(new File(phone, "a.txt").toPath(), "mine".getBytes("UTF-8"));
		// Checks a.txt with a long press and Sub with a tap, then taps Download.
		page.menu(ActionIds.DOWNLOAD, "a.txt", "Sub");
		PhoneExplorerTest.pickFolder(phone);
		PcPage.press(PcPage.dialogWith(ViewIds.ioItemAlreadyExists_keepBoth_b), ViewIds.ioItemAlreadyExists_keepBoth_b);
		File got = new File(phone, "a (1).txt");
		// The downloaded copy gets the name "a (1).txt" because a.txt is already taken; the wait
		// also needs Sub to arrive as a folder.
		PcPage.waitFor(() -> got.length() == 8 && new File(phone, "Sub").isDirectory());
		assertEquals("hello PC", new String(Files.readAllBytes(got.toPath()), "UTF-8"));
		assertEquals(4, new File(phone, "a.txt").length());
	}

	/**
	 * A PC file that a program on the PC keeps writing while it downloads: each copy fails the
	 * checksum. Retry fetches it again, Ignore goes on with the next item, Abort ends the download.
	 */
	@Test
	public void downloadErrorRetryIgnoreAbort() throws Exception {
		File big = new File(root, "Docs/big.bin");
		// `32 << 20` is 33,554,432 bytes of zeros, large enough that the writer below changes the
		// file during each transfer.
		Files.write(big.toPath(), new byte[32 << 20]);
		Thread writer = new Thread(() -> {
			try (RandomAccessFile out = new RandomAccessFile(big, "rw")) {
				for (int i = 1; ; i++) {
					// The write position is the last byte; `write(int)` stores only the low 8 bits
					// of `i`, so each write changes that byte from the one before.
					out.seek(big.length() - 1);
					out.write(i);
					// `sleep` throws once the thread is interrupted; the catch below then ends the
					// loop, and try-with-resources closes the file.
					Thread.sleep(1);
				}
			} catch (Exception stopped) {
			}
		});
		// Started before connecting, so the file is already changing when the first copy begins.
		writer.start();
		try {
			openDocs();
			File phone = tmp.newFolder("phone");
			page.menu(ActionIds.DOWNLOAD, "big.bin", "old.txt");
			PhoneExplorerTest.pickFolder(phone);
			Dialog error = PcPage.dialogWith(ViewIds.retryContinueTerminateDialog_retry_b);
			assertEquals("'big.bin' file's checksum did not match", PcPage.text(error, ViewIds.retryContinueTerminateDialog_message_tv));
			// Retry fetches the file again while it is still being written, so a second prompt
			// comes; Continue then skips big.bin and goes on to old.txt.
			PcPage.press(error, ViewIds.retryContinueTerminateDialog_retry_b);
			PcPage.press(PcPage.dialogWith(ViewIds.retryContinueTerminateDialog_continue_b), ViewIds.retryContinueTerminateDialog_continue_b);
			PcPage.waitFor(() -> new File(phone, "old.txt").length() == 3);

			// A second, empty folder, so the wait below can prove that Abort leaves nothing
			// behind, old.txt included.
			File other = tmp.newFolder("other");
			page.menu(ActionIds.DOWNLOAD, "big.bin", "old.txt");
			PhoneExplorerTest.pickFolder(other);
			PcPage.press(PcPage.dialogWith(ViewIds.retryContinueTerminateDialog_terminate_b), ViewIds.retryContinueTerminateDialog_terminate_b);
			// the bad copy, written before the prompt, is deleted on the transfer's thread
			PcPage.waitFor(() -> other.list().length == 0);
		} finally {
			// Stops the writer even when an assertion fails, so it does not keep writing into the
			// temporary file after the test.
			writer.interrupt();
		}
	}

	/** Upload Here, and in the file picker a tap on the file. */
	void uploadHere(File file) {
		FilePickerDialog picker = uploadPicker(file.getParentFile());
		int position = PcPage.listed(picker.explorer, file.getName());
		picker.explorer.gridView.performItemClick(null, position, position);
	}

	/** Upload Here's file picker, open at the folder. */
	FilePickerDialog uploadPicker(File dir) {
		// No items are named, so `PcPage.menu` does not call `handleBack` and taps the Upload Here
		// entry at once.
		page.menu(MenuIds.UPLOAD);
		FilePickerDialog picker = PcPage.waitFor(() -> PcPage.dialog() instanceof FilePickerDialog ? (FilePickerDialog) PcPage.dialog() : null);
		PhoneExplorerTest.openInPicker(picker, dir);
		return picker;
	}

	@Test
	public void createRenameDeletePropertiesOpenOnPc() throws Exception {
		openDocs();
		page.menu(MenuIds.NEW_FOLDER);
		Dialog create = PcPage.dialogWith(ViewIds.alert_editText1);
		PcPage.type(create, ViewIds.alert_editText1, "Made");
		AppStart.click(create, "Okay");
		// Waits for the folder on disk first; `page.item` then waits for the page's listing to
		// show it too.
		PcPage.waitFor(() -> new File(root, "Docs/Made").isDirectory());
		page.item("Made");

		page.menu(ActionIds.RENAME, "a.txt");
		Dialog rename = PcPage.dialogWith(ViewIds.alert_editText1);
		PcPage.type(rename, ViewIds.alert_editText1, "b.txt");
		AppStart.click(rename, "Okay");
		PcPage.waitFor(() -> new File(root, "Docs/b.txt").isFile() && !new File(root, "Docs/a.txt").exists());

		page.menu(ActionIds.DELETE, "old.txt");
		Dialog delete = PcPage.waitFor(PcPage::dialog);
		// the PC's recycle bin is offered
		assertTrue(PcPage.findView(delete.getWindow().getDecorView(), CheckBox.class).isShown());
		AppStart.click(delete, "Yes");
		// Both must hold: the file is gone from disk, and gone from the page's listing (`position`
		// returns -1).
		PcPage.waitFor(() -> !new File(root, "Docs/old.txt").exists() && page.position("old.txt") == -1);

		page.menu(ActionIds.PROPERTIES, "b.txt");
		PcPage.waitFor(() -> PcPage.dialog() instanceof PropertiesDialog);
		PcPage.dialog().dismiss();
		// The toast count before the tap, so the wait catches a new toast whatever its text says.
		int toasts = ShadowToast.shownToastCount();
		page.menu(ActionIds.OPEN_IN_PC, "b.txt");
		// the PC's answer (opened, or why not) shows
		PcPage.waitFor(() -> ShadowToast.shownToastCount() > toasts);
	}

	@Test
	public void customCommandRunsOnThePc() {
		openDocs();
		page.menu(MenuIds.EXECUTE_COMMANDS);
		// `commandBox` stays null until the commands panel has been built.
		PcPage.waitFor(() -> page.explorer.commandBox != null);
		((EditText) page.explorer.commandBox.findViewById(ViewIds.server_commands_custom_et)).setText("echo done > ran.txt");
		PcPage.idle(600);
		page.explorer.commandBox.findViewById(ViewIds.server_commands_custom_execute_b).performClick();
		PcPage.waitFor(() -> new File(root, "Docs/ran.txt").isFile());
	}

	/** The next activity the page started, waiting for it. */
	Intent started() {
		// Robolectric's `getNextStartedActivity` returns null until an activity is started, and
		// removes the intent it returns, so each call gets the next intent.
		return PcPage.waitFor(() -> shadowOf(page.activity).getNextStartedActivity());
	}

	@Test
	public void openPcFilesOnThePhone() throws Exception {
		openDocs();
		page.tap("pic.png");
		Intent view = started();
		assertEquals("image/png", view.getType());
		HttpURLConnection http = (HttpURLConnection) new URL(view.getDataString()).openConnection();
		// Asks for bytes 1 to 3 inclusive; the server must answer 206 Partial Content with exactly
		// 3 bytes.
		http.setRequestProperty("Range", "bytes=1-3");
		assertEquals(206, http.getResponseCode());
		assertEquals(3, http.getInputStream().readAllBytes().length);

		page.tap("song.mp3");
		Intent audio = started();
		assertEquals("audio/mpeg", audio.getType());
		assertTrue(audio.getDataString().startsWith("http://127.0.0.1:"));

		page.tap("a.txt");
		Intent edit = started();
		File copy = new File(edit.getData().getPath());
		assertEquals("hello PC", new String(Files.readAllBytes(copy.toPath()), "UTF-8"));
		Files.write(copy.toPath(), "edited".getBytes("UTF-8"));
		// Moves the copy's modified time 5000 ms later, so it is plainly newer than when the
		// editor received it.
		copy.setLastModified(copy.lastModified() + 5000);
		// Hands RESULT_OK back for the edit intent, as the editor app would; the page then asks
		// whether to upload the change.
		shadowOf(page.activity).receiveResult(edit, Activity.RESULT_OK, null);
		AppStart.click(PcPage.waitFor(PcPage::dialog), "Yes");
		PcPage.waitFor(() -> new String(Files.readAllBytes(new File(root, "Docs/a.txt").toPath()), "UTF-8").equals("edited"));
	}

	@Test
	public void predefinedCommandAndNetworkDriveLogin() {
		openDocs();
		page.menu(MenuIds.EXECUTE_COMMANDS);
		PcPage.waitFor(() -> page.explorer.commandBox != null);
		ListView commands = (ListView) page.explorer.commandBox.findViewById(ViewIds.server_commands_predefined_lv);
		// Checks the first predefined command; the server records `ls -la` in `ranCommands` once
		// it runs.
		commands.setItemChecked(0, true);
		PcPage.idle(600);
		page.explorer.commandBox.findViewById(ViewIds.server_commands_custom_predefined_b).performClick();
		PcPage.waitFor(() -> server.ranCommands.contains("ls -la"));
		page.waitAt("C:\\Docs");

		// Browsing Z: brings up a network-drive login instead of a listing.
		page.explorer.browse("Z:", "", 0, false);
		Dialog login = PcPage.dialogWith(ViewIds.loginNetworkDriveDialog_password_et);
		PcPage.type(login, ViewIds.loginNetworkDriveDialog_userName_et, "admin");
		PcPage.type(login, ViewIds.loginNetworkDriveDialog_password_et, "secret");
		PcPage.press(login, ViewIds.loginNetworkDriveDialog_connect_b);
		page.waitAt("Z:");
		// Z: lists the `Shared` folder made in the `net` folder that was passed to the server.
		assertNotNull(page.item("Shared"));
	}

	/** A long press on the computer, then a tap on its menu entry. */
	void serverMenu(int actionId) {
		page.explorer.serverGrid.onItemLongPressed(0);
		page.menu(actionId);
		page.explorer.serverGrid.handleBack();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void searchAddByQrEditAndDelete() throws Exception {
		// A second server with the last flag true and no network folder; the search has to find it
		// by name and by its own port.
		PcServer announcing = new PcServer(root, "admin", "admin", null);
		announcing.start(0, true);
		try {
			PcPage.idle(600);
			page.explorer.findViewById(ViewIds.server_search_computer_btn).performClick();
			ServerEntry found = PcPage.waitFor(() -> WifiServerExplorer.serverList.findByUser("StandIn-PC"));
			assertEquals(announcing.mainPort, found.getPort());
		} finally {
			announcing.stop();
		}
		// The list is emptied and the grid rebuilt, so the computer added by QR below is the only
		// one (count 1).
		WifiServerExplorer.serverList.getItems().clear();
		page.explorer.buildServerGrid();

		// With the camera allowed, Scan starts the capture activity directly.
		shadowOf(page.activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
		PcPage.idle(600);
		page.explorer.findViewById(ViewIds.server_add_computer_btn).performClick();
		PcPage.press(PcPage.dialogWith(ViewIds.server_scan_btn), ViewIds.server_scan_btn);
		Intent scan = started();
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		// the scanner reads the QR code of the computer's address from its default image file
		BitMatrix code = new QRCodeWriter().encode("127.0.0.1:" + server.mainPort, BarcodeFormat.QR_CODE, 200, 200);
		BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 200; x++)
			for (int y = 0; y < 200; y++)
				image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
		ImageIO.write(image, "png", new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "qr.png"));
		CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
		// Presses the first button in the scanner's window; its result code and intent are then
		// fed back to the page as the scan's result.
		PcPage.findView(scanner.getWindow().getDecorView(), Button.class).performClick();
		shadowOf(page.activity).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		PcPage.waitFor(() -> page.explorer.serverGrid.getCount() == 1);

		serverMenu(ActionIds.EDIT);
		Dialog edit = PcPage.dialogWith(ViewIds.addServerDialog_port_et);
		// The new port is saved into the only list entry, index 0.
		PcPage.type(edit, ViewIds.addServerDialog_port_et, "9999");
		PcPage.press(edit, ViewIds.addServerDialog_add_btn);
		PcPage.waitFor(() -> ((ServerEntry) WifiServerExplorer.serverList.getItems().get(0)).getPort() == 9999);

		serverMenu(ActionIds.DELETE);
		AppStart.click(PcPage.waitFor(PcPage::dialog), "Yes");
		PcPage.waitFor(() -> WifiServerExplorer.serverList.size() == 0);
	}

	@Test
	public void resetSavedPath() {
		openDocs();
		// After `openDocs` the last path for this computer, C:\Docs, is saved under this key.
		String key = WifiServerExplorer.lastPathKey("StandIn-PC");
		assertEquals("C:\\Docs", page.explorer.preferences.getString(key, null));
		// Goes back to the computer grid, where the long press in `serverMenu` can reach the
		// computer.
		page.topBar(3);
		PcPage.waitFor(() -> page.explorer.showingServers);
		serverMenu(ActionIds.RESET);
		AppStart.click(PcPage.waitFor(PcPage::dialog), "Yes");
		PcPage.waitFor(() -> !page.explorer.preferences.contains(key));
	}

	/** A phone file whose name is a non-empty folder on the PC: replacing it fails there. */
	@Test
	public void uploadErrorRetryThenAbort() throws Exception {
		openDocs();
		// Makes the PC's Sub folder non-empty, so replacing it with a phone file fails on the PC.
		Files.write(new File(root, "Docs/Sub/in.txt").toPath(), "in".getBytes("UTF-8"));
		File phone = tmp.newFolder("phone");
		File local = new File(phone, "Sub");
		Files.write(local.toPath(), "a file".getBytes("UTF-8"));
		uploadHere(local);
		PcPage.press(PcPage.dialogWith(ViewIds.ioItemAlreadyExists_replace_b), ViewIds.ioItemAlreadyExists_replace_b);
		Dialog error = PcPage.dialogWith(ViewIds.retryContinueTerminateDialog_retry_b);
		assertEquals("Invalid data sent 'Sub'", PcPage.text(error, ViewIds.retryContinueTerminateDialog_message_tv));
		PcPage.press(error, ViewIds.retryContinueTerminateDialog_retry_b);
		Dialog again = PcPage.dialogWith(ViewIds.retryContinueTerminateDialog_terminate_b);
		// Compared by reference: Retry must raise a new prompt, not leave the old one on screen.
		assertTrue(again != error);
		PcPage.press(again, ViewIds.retryContinueTerminateDialog_terminate_b);
		PcPage.waitFor(() -> !again.isShowing() && !page.explorer.progressModal.isShowing());
		// Abort leaves the PC's folder and its file in place.
		assertTrue(new File(root, "Docs/Sub/in.txt").isFile());
	}

	/** A folder upload whose top file fails on the PC: Abort ends it, the subfolder's file is not sent. */
	@Test
	public void uploadAbortStopsTheOtherFolders() throws Exception {
		openDocs();
		// The PC already has up/Sub as a folder, while on the phone up/Sub is a file, so the top
		// file of the upload clashes.
		new File(root, "Docs/up/Sub").mkdirs();
		Files.write(new File(root, "Docs/up/Sub/in.txt").toPath(), "in".getBytes("UTF-8"));
		File phone = tmp.newFolder("phone");
		new File(phone, "up/B").mkdirs();
		Files.write(new File(phone, "up/Sub").toPath(), "a file".getBytes("UTF-8"));
		Files.write(new File(phone, "up/B/b.txt").toPath(), "bb".getBytes("UTF-8"));
		FilePickerDialog picker = uploadPicker(phone);
		GridView grid = picker.explorer.gridView;
		int up = PcPage.listed(picker.explorer, "up");
		// The long-click listener is called directly with no view, which checks "up" in the
		// picker.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, up, up);
		((Button) picker.findViewById(ViewIds.filePickerTopBar_button1)).performClick();
		PcPage.press(PcPage.dialogWith(ViewIds.ioItemAlreadyExists_replace_b), ViewIds.ioItemAlreadyExists_replace_b);
		PcPage.press(PcPage.dialogWith(ViewIds.retryContinueTerminateDialog_terminate_b), ViewIds.retryContinueTerminateDialog_terminate_b);
		// the upload's end frees the explorer
		PcPage.waitFor(() -> !page.explorer.isBusyCheck(false));
		// b.txt in the phone's subfolder B is never sent after the Abort.
		assertTrue(!new File(root, "Docs/up/B/b.txt").exists());
	}

	@Test
	public void troubleshootLogAndShortcut() throws Exception {
		page.addComputer(server.mainPort, "admin", "secret");
		page.connect();
		page.topBar(3);
		serverMenu(ActionIds.SHORTCUT);
		AppStart.click(PcPage.waitFor(PcPage::dialog), "Okay");
		// Polls the app's broadcasts until one is sent, then takes the first.
		Intent install = PcPage.waitFor(() -> shadowOf(page.activity.getApplication()).getBroadcastIntents().isEmpty() ? null
				: shadowOf(page.activity.getApplication()).getBroadcastIntents().get(0));
		Intent shortcut = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		// The shortcut's intent carries the computer's name.
		assertEquals("StandIn-PC", shortcut.getStringExtra("DeviceName"));

		// With the server gone, the connect attempt after the tap fails.
		server.stop();
		ServerEntry entry = (ServerEntry) WifiServerExplorer.serverList.getItems().get(0);
		entry.name = "";
		// the dialog comes when the tap's connect attempt ends: that is waited for, however long
		// the app's own connect and read timeouts let it take
		ExecutorService connecting = Executors.newSingleThreadExecutor();
		// For the tap only, AsyncTask work runs on this single thread, so shutting it down and
		// waiting for it lets the test know when the connect attempt has ended.
		ShadowPausedAsyncTask.overrideExecutor(connecting);
		page.tapComputer(0);
		// Reset at once, so later tasks go back to Robolectric's own executor.
		ShadowPausedAsyncTask.overrideExecutor(null);
		connecting.shutdown();
		assertTrue(connecting.awaitTermination(2, TimeUnit.MINUTES));
		PcPage.idle(300);
		Dialog problem = PcPage.dialog();
		// On failure, the message shows which dialog came up instead.
		assertTrue(String.valueOf(problem), problem instanceof dorlemex.dialog.MessageDialog);
		AppStart.click(problem, "Fix Problem");
		PcPage.waitFor(() -> PcPage.dialog() instanceof TroubleshootConnectionDialog);
		StringBuilder log = new StringBuilder();
		WifiServerExplorer.appendConnectionLog(log, page.activity);
		assertTrue(log.toString(), log.toString().contains("127.0.0.1:" + server.mainPort));
	}

	@Test
	public void pickAFileForAnotherApp() throws Exception {
		// Starts the app as a picker for any type; this constructor also accepts the licence and
		// empties the server list.
		page = new PcPage(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"));
		openDocs();
		page.tap("a.txt");
		PcPage.waitFor(() -> page.activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(page.activity).getResultCode());
		// Tapping a file ends the pick with RESULT_OK and that file's URI.
		assertTrue(shadowOf(page.activity).getResultIntent().getDataString().endsWith("a.txt"));
	}

	/** A phone explorer added beside the PC one on its page; items dragged from each onto the other. */
	@Test
	public void dragBetweenPhoneAndPc() throws Exception {
		// External storage is mounted by the `PcPage` constructor; "from phone" is 10 bytes.
		File home = Environment.getExternalStorageDirectory();
		Files.write(new File(home, "dropped.txt").toPath(), "from phone".getBytes("UTF-8"));
		openDocs();
		ExplorerPagesTest.addExplorer((ExplorerBaseActivity) page.activity, 1, 0);
		// Searched from the PC pane's parent, so it finds the phone pane added beside it on the
		// same page.
		PhoneExplorerBase phone = PcPage.findView((View) page.explorer.getParent(), PhoneExplorerBase.class);
		PcPage.waitFor(() -> phone.gridView.isReady() && !phone.progressModal.isShowing());
		// the help over each pane (after the setup guide, and on a new pane) goes at a tap
		View window = page.activity.getWindow().getDecorView();
		PaneDragTest.tapAway(window, page.explorer, phone);
		PcPage.idle(1000);

		drag(phone, "dropped.txt", page.explorer);
		PcPage.waitFor(() -> new File(root, "Docs/dropped.txt").length() == 10);
		// Dragged back the other way: a.txt (8 bytes) must land in the phone's storage.
		drag(page.explorer, "a.txt", phone);
		PcPage.waitFor(() -> new File(home, "a.txt").length() == 8);
	}

	/** A long press on the item, then the finger moves onto the other pane and lets go there. */
	void drag(ExplorerView from, String name, ExplorerView to) {
		// Looks up the item's view by its listed position and drags it to the centre of the target
		// pane's grid.
		PaneDragTest.dragItem(page.activity.getWindow().getDecorView(), from.gridView.getViewAt(PcPage.listed(from, name)),
				PaneDragTest.centre(to.gridView));
	}

	@Test
	public void uploadFromThePhonePageToThePc() throws Exception {
		openDocs();
		PhoneExplorerBase phone = PcPage.findView(page.activity.getWindow().getDecorView(), PhoneExplorerBase.class);
		// The file goes into whatever folder the phone page currently shows, and the reload makes
		// it appear.
		Files.write(new File(phone.currentPath, "sent.txt").toPath(), "sent".getBytes("UTF-8"));
		phone.reloadWithState(true, false);
		int sent = PcPage.listed(phone, "sent.txt");
		// the listing fills in the background; a long press before the load ends would be dropped
		PcPage.waitFor(() -> !phone.progressModal.isShowing());
		phone.gridView.onItemLongPressed(sent);
		PcPage.menu(phone, ActionIds.UPLOAD);
		Dialog picker = PcPage.dialogWith(ViewIds.selectNetworkExplorer_explorers_lv);
		ListView pcs = (ListView) picker.findViewById(ViewIds.selectNetworkExplorer_explorers_lv);
		// Exactly one PC explorer is offered as the upload target.
		assertEquals(1, pcs.getCount());
		pcs.performItemClick(null, 0, 0);
		PcPage.waitFor(() -> new File(root, "Docs/sent.txt").length() == 4);
		// Choosing the PC closes the picker.
		assertTrue(!picker.isShowing());
	}

	@Test
	public void uploadAsksBeforeReplacing() throws Exception {
		openDocs();
		File phone = tmp.newFolder("phone");
		File local = new File(phone, "a.txt");
		// "new one" is 7 bytes, while the PC's a.txt has 8, so each outcome is shown by file
		// length.
		Files.write(local.toPath(), "new one".getBytes("UTF-8"));
		uploadHere(local);
		PcPage.press(PcPage.dialogWith(ViewIds.ioItemAlreadyExists_keepBoth_b), ViewIds.ioItemAlreadyExists_keepBoth_b);
		// Keep Both stores the upload as "a (1).txt" and leaves the 8-byte a.txt as it was.
		PcPage.waitFor(() -> new File(root, "Docs/a (1).txt").length() == 7);
		assertEquals(8, new File(root, "Docs/a.txt").length());

		uploadHere(local);
		PcPage.press(PcPage.dialogWith(ViewIds.ioItemAlreadyExists_replace_b), ViewIds.ioItemAlreadyExists_replace_b);
		// Replace overwrites a.txt with the 7-byte phone copy.
		PcPage.waitFor(() -> new File(root, "Docs/a.txt").length() == 7);

		// a long press checks one file, a tap a second, and Upload Selected sends both
		Files.write(new File(phone, "b.txt").toPath(), "bb".getBytes("UTF-8"));
		Files.write(new File(phone, "c.txt").toPath(), "ccc".getBytes("UTF-8"));
		FilePickerDialog picker = uploadPicker(phone);
		GridView grid = picker.explorer.gridView;
		int b = PcPage.listed(picker.explorer, "b.txt"), c = PcPage.listed(picker.explorer, "c.txt");
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, b, b);
		grid.performItemClick(null, c, c);
		Button upload = (Button) picker.findViewById(ViewIds.filePickerTopBar_button1);
		// Upload Selected is visible once items are checked.
		assertEquals(View.VISIBLE, upload.getVisibility());
		upload.performClick();
		PcPage.waitFor(() -> new File(root, "Docs/b.txt").length() == 2 && new File(root, "Docs/c.txt").length() == 3);
	}
}
