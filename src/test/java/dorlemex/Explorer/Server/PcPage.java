package dorlemex.Explorer.Server;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import app.GaltaVia.AppStart;
import app.GaltaVia.GaltaViaActivity;
import dorlemex.Explorer.Base.ExplorerView;
import dorlemex.Explorer.Base.FirstTimeSetupDialog;
import dorlemex.Explorer.Base.ViewIds;
import dorlemex.IO.FileItem3;
import dorlemex.model.TreeNode;

/**
 * The PC page as a user reaches it: the app started (licence accepted), the PC page found in the
 * window, then taps, dialog fields and buttons. Not a test.
 */
public final class PcPage {
	final Activity activity;
	final WifiServerExplorer explorer;

	PcPage() {
		this((Intent) null);
	}

	/** Started from the launcher, or with the given intent (a shortcut, another app's pick). */
	PcPage(Intent intent) {
		// the phone's storage is mounted, as on a device: the phone page and downloads use it
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		if (intent == null) {
			activity = AppStart.start();
		} else {
			activity = Robolectric.buildActivity(GaltaViaActivity.class, intent).setup().windowFocusChanged(true).get();
			idle(2000);
			Dialog eula = dialog();
			if (eula != null && eula.findViewById(ViewIds.eula_accept_btn) != null)
				eula.findViewById(ViewIds.eula_accept_btn).performClick();
		}
		explorer = findView(activity.getWindow().getDecorView(), WifiServerExplorer.class);
		assertNotNull("PC page", explorer);
		// From the launcher the first-run setup guide comes up; the user waits for its Done
		// button and presses it.
		if (intent == null) {
			Dialog setup = waitFor(() -> dialog() instanceof FirstTimeSetupDialog ? dialog() : null);
			idle(13000);
			press(setup, ViewIds.firstTimeSetup_done_b);
		}
		WifiServerExplorer.serverList.getItems().clear();
	}

	/** The page in a picker that another part of the app opened. */
	PcPage(Activity picker) {
		activity = picker;
		explorer = findView(picker.getWindow().getDecorView(), WifiServerExplorer.class);
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Idles the main looper while background work runs, until the condition holds. */
	static <T> T waitFor(Callable<T> condition) {
		long end = System.currentTimeMillis() + 30000;
		try {
			while (System.currentTimeMillis() < end) {
				idle(300);
				T value = condition.call();
				if (value != null && !Boolean.FALSE.equals(value))
					return value;
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		fail("condition not met in time");
		return null;
	}

	static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** Waits for a shown dialog holding the view id. */
	static Dialog dialogWith(int id) {
		try {
			return waitFor(() -> dialog() != null && dialog().findViewById(id) != null ? dialog() : null);
		} catch (AssertionError e) {
			StringBuilder shown = new StringBuilder();
			for (Dialog d : ShadowDialog.getShownDialogs())
				shown.append(d).append(d.isShowing() ? "+ " : "- ");
			throw new AssertionError("no dialog with the view; shown: " + shown, e);
		}
	}

	static void type(Dialog dialog, int id, String text) {
		((EditText) dialog.findViewById(id)).setText(text);
	}

	static void press(Dialog dialog, int id) {
		idle(600);
		dialog.findViewById(id).performClick();
		idle(100);
	}

	/** Add Computer, Add manually, fill the address dialog, Add. */
	void addComputer(int port, String user, String password) {
		idle(600);
		explorer.findViewById(ViewIds.server_add_computer_btn).performClick();
		press(dialogWith(ViewIds.server_add_manually_btn), ViewIds.server_add_manually_btn);
		Dialog d = dialogWith(ViewIds.addServerDialog_ip_et);
		type(d, ViewIds.addServerDialog_ip_et, "127.0.0.1");
		type(d, ViewIds.addServerDialog_port_et, Integer.toString(port));
		type(d, ViewIds.addServerDialog_username_et, user);
		type(d, ViewIds.addServerDialog_password_et, password);
		press(d, ViewIds.addServerDialog_add_btn);
	}

	/** A tap on the computer at the grid position. */
	void tapComputer(int position) {
		idle(600);
		explorer.serverGrid.performItemClick(null, position, position);
		idle(100);
	}

	/** Waits until the page shows the folder with its listing loaded. */
	void waitAt(String path) {
		waitFor(() -> path.equals(explorer.currentPath) && !explorer.showingServers && !explorer.explorerBusy
				&& !explorer.progressModal.isShowing() && explorer.gridView.isReady());
	}

	/** Connects to the first computer of the grid and waits for its drive list. */
	void connect() {
		tapComputer(0);
		waitAt("");
	}

	int position(String name) {
		return position(explorer, name);
	}

	static int position(ExplorerView pane, String name) {
		for (int i = 0; i < pane.fileSystemCache.size(); i++)
			if (pane.fileSystemCache.get(i).getPath().equals(name))
				return i;
		return -1;
	}

	/** Waits for the pane to list the item; its position. */
	public static int listed(ExplorerView pane, String name) {
		return waitFor(() -> position(pane, name) == -1 ? null : position(pane, name));
	}

	FileItem3 item(String name) {
		return explorer.fileSystemCache.get(listed(explorer, name));
	}

	/** A tap on a listed item, as the grid hands it on. */
	void tap(String name) {
		idle(600);
		int position = position(name);
		explorer.gridView.performItemClick(null, position, position);
		idle(100);
	}

	/** Opens a folder by tapping its name and waits for its listing. */
	void open(String name, String path) {
		item(name);
		tap(name);
		waitAt(path);
	}

	/**
	 * Checks the named items (Back ends an earlier selection, a long press checks the first, taps
	 * the others), then taps the menu entry with the id where a user finds it: a button of the
	 * bottom bar, else a row of the popup that the bar's "..." or the header's ⋮ opens (through
	 * the row whose popup holds it).
	 */
	void menu(int id, String... checked) {
		if (checked.length > 0)
			explorer.gridView.handleBack();
		for (int i = 0; i < checked.length; i++) {
			item(checked[i]);
			if (i > 0)
				tap(checked[i]);
			else
				explorer.gridView.onItemLongPressed(position(checked[0]));
		}
		menu(explorer, id);
	}

	/** Taps the entry with the id where a user finds it on the pane (see above). */
	public static void menu(ExplorerView pane, int id) {
		idle(600);
		ViewGroup bar = (ViewGroup) pane.findViewById(ViewIds.explorer_bottom_mb);
		View last = bar.getChildAt(bar.getChildCount() - 1);
		for (int i = 0; i < bar.getChildCount(); i++) {
			if (bar.getChildAt(i).getTag() instanceof TreeNode && ((TreeNode) bar.getChildAt(i).getTag()).id == id) {
				bar.getChildAt(i).performClick();
				idle(100);
				return;
			}
		}
		if (last == null || last.getTag() != null || !popupRow(last, id))
			assertTrue("no menu entry " + id, popupRow(pane.findViewById(ViewIds.explorer_header_moreMenu_ib), id));
	}

	/** Opens a popup by a tap on the opener (null: the one open), taps the entry's row or closes it. */
	private static boolean popupRow(View opener, int id) {
		if (opener != null)
			opener.performClick();
		idle(600);
		Dialog popup = dialog();
		ListView rows = (ListView) popup.findViewById(ViewIds.more_menu_items_lv);
		for (int i = 0; i < rows.getCount(); i++) {
			TreeNode node = (TreeNode) rows.getItemAtPosition(i);
			boolean holds = node.hasChildren() && node.children.stream().anyMatch(child -> ((TreeNode) child).id == id);
			if (node.id == id || holds) {
				rows.performItemClick(rows.getChildAt(i - rows.getFirstVisiblePosition()), i, i);
				idle(100);
				return !holds || popupRow(null, id);
			}
		}
		popup.dismiss();
		return false;
	}

	/** The top-bar button at index (left bar: Back, Up, Refresh, Servers Home). */
	void topBar(int index) {
		idle(600);
		((ViewGroup) explorer.findViewById(ViewIds.topbar_ll)).getChildAt(index).performClick();
		idle(100);
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	static <T extends View> T findView(View view, Class<T> type) {
		if (type.isInstance(view))
			return type.cast(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = findView(((ViewGroup) view).getChildAt(i), type);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
