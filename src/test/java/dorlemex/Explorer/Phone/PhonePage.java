package dorlemex.Explorer.Phone;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.GaltaVia.GaltaViaActivity;
import dorlemex.IO.MenuIds;
import dorlemex.Explorer.Base.ViewIds;
import dorlemex.Explorer.Server.PcPage;
import dorlemex.IO.FileItem3;

/**
 * The phone page as a user reaches it: the main screen started with a folder to open (as a
 * homescreen shortcut does), the licence agreement accepted through its dialog; then taps, menu
 * choices and dialog buttons.
 */
final class PhonePage {
	final Activity activity;
	final PhoneExplorerBase explorer;

	private PhonePage(Activity activity, PhoneExplorerBase explorer) {
		this.activity = activity;
		this.explorer = explorer;
	}

	static PhonePage open(File dir) {
		return open(dir, Intent.ACTION_MAIN);
	}

	static PhonePage open(File dir, String action) {
		resetClickDebounce();
		// storage access was granted when the app asked for it
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GaltaViaActivity.class);
		intent.setAction(action);
		intent.putExtra("extraphonepath", dir.getAbsolutePath());
		Activity activity = Robolectric.buildActivity(GaltaViaActivity.class, intent).setup().get();
		idle(2000);
		Dialog eula = ShadowDialog.getLatestDialog();
		if (eula != null && eula.isShowing() && eula.findViewById(ViewIds.eula_accept_btn) != null) {
			eula.findViewById(ViewIds.eula_accept_btn).performClick();
		}
		PhoneExplorerBase explorer = waitFor(() -> {
			PhoneExplorerBase found = find(activity.getWindow().getDecorView(), dir.getAbsolutePath());
			return found != null && !found.progressModal.isShowing() ? found : null;
		});
		// the first-run setup guide comes up over the page; the user backs out of it
		idle(3000);
		Dialog guide = dialog();
		if (guide != null)
			guide.cancel();
		return new PhonePage(activity, explorer);
	}

	/** The app-wide click debounce is static and outlives a test's clock; each test starts clean. */
	static void resetClickDebounce() {
		try {
			java.lang.reflect.Field clicked = dorlemex.helpers.ClickUtils.class.getDeclaredField("clicked");
			clicked.setAccessible(true);
			clicked.setBoolean(null, false);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view))
			return type.cast(view);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = find(group.getChildAt(i), type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	static PhoneExplorerBase find(View view, String path) {
		if (view instanceof PhoneExplorerBase && path.equals(((PhoneExplorerBase) view).currentPath))
			return (PhoneExplorerBase) view;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				PhoneExplorerBase found = find(group.getChildAt(i), path);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Runs the main looper past the click debounce and lets posted work run. */
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits for background tasks: idles the main looper until the value is non-null or true. */
	static <T> T waitFor(Callable<T> condition) {
		long end = System.currentTimeMillis() + 15000;
		try {
			while (System.currentTimeMillis() < end) {
				idle(600);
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

	int position(String name) {
		for (int i = 0; i < explorer.fileSystemCache.size(); i++) {
			if (explorer.fileSystemCache.get(i).getName().equals(name))
				return i;
		}
		return -1;
	}

	FileItem3 item(String name) {
		int position = position(name);
		assertNotNull(name, position == -1 ? null : this);
		return explorer.fileSystemCache.get(position);
	}

	/** A tap on the item, as the grid hands it on. */
	void tap(String name) {
		idle(600);
		int position = position(name);
		explorer.gridView.performItemClick(null, position, position);
		idle(100);
	}

	/** A long press starts multi-select with the item checked. */
	void longPress(String name) {
		idle(600);
		explorer.gridView.onItemLongPressed(position(name));
		idle(100);
	}

	/** A tap on the entry where a user finds it: a bottom bar button or a popup row. */
	void menu(int actionId) {
		PcPage.menu(explorer, actionId);
	}

	/** The top-bar button at index (left bar: Back, Up, Refresh). */
	void topBar(int index) {
		idle(600);
		((ViewGroup) explorer.findViewById(ViewIds.topbar_ll)).getChildAt(index).performClick();
		idle(100);
	}

	/** The sort dialog: column 0 name, 1 size, 2 type, 3 date. */
	void sort(int column, boolean ascending) {
		menu(MenuIds.SORT);
		Dialog dialog = dialog();
		((Spinner) dialog.findViewById(ViewIds.sortDialog_sortTypes_s)).setSelection(column);
		dialog.findViewById(ascending ? ViewIds.ascending_tb : ViewIds.descending_tb).performClick();
		dialog.findViewById(ViewIds.sortDialog_ok_b).performClick();
		idle(100);
	}

	/** The multiselect bar's button at index (Select All, Clear, Invert). */
	void multiselectBar(int index) {
		idle(600);
		((ViewGroup) explorer.findViewById(ViewIds.topbar_rightForMultiselectOptions_ll)).getChildAt(index).performClick();
		idle(100);
	}

	/** The next activity the page starts with this action (a queued toast may start one first). */
	Intent started(String action) {
		return waitFor(() -> {
			Intent intent;
			while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
				if (action.equals(intent.getAction()))
					return intent;
			}
			return null;
		});
	}

	/** Waits until the page shows dir with its listing loaded. */
	void waitAt(File dir) {
		waitFor(() -> dir.getAbsolutePath().equals(explorer.currentPath) && !explorer.progressModal.isShowing());
	}

	static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** Clicks the view with this text in the dialog on top. */
	static void click(Dialog dialog, String text) {
		idle(600);
		View view = withText(dialog.getWindow().getDecorView(), text);
		assertNotNull(text, view);
		view.performClick();
		idle(100);
	}

	static View withText(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown())
			return view;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = withText(group.getChildAt(i), text);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
