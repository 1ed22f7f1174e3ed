/*
 * Opens BCExplorerPreferenceActivity directly on one nested fragment through EXTRA_SHOW_FRAGMENT,
 * and ExplorerManageAppDataActivity as a screen of its own. The tests drive both with clicks and
 * read AppSettings and Preferences back. Work on the data screen is awaited with AppStart.waitFor
 * and a condition. open builds the fragment intent, and editDateFormat finds the date format row
 * by identity and answers its MessageDialog. clickText walks a view tree depth-first to a
 * clickable TextView with exactly the given text.
 */
package dorlemex.Explorer.Base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.GaltaVia.AppStart;
import dorlemex.IO.StorageLocation;
import dorlemex.appdata.Preferences;
import dorlemex.dialog.MessageDialog;

/**
 * The settings pages and the app data screen, opened as the explorer's menu and the system's
 * "manage space" open them.
 */
@RunWith(RobolectricTestRunner.class)
public class ExplorerSettingsTest {

	@Test
	public void dateFormatRefusesABadPatternAndStoresAGoodOne() {
		AppStart.start();
		BCExplorerPreferenceActivity activity = open("GeneralPreferenceFragment");
		// The update row's summary mentions the same four weeks that the update-prompt rule in the
		// rules tests checks.
		assertTrue(activity.generalScreen.findPreference("canConfirmForUpdate").getSummary().toString().contains("4 weeks"));
		String before = AppSettings.getLastModifiedDateFormat();
		Dialog edit = editDateFormat(activity, "dd/MM/yyyy qq");
		// The toast uses its own layout, so its text is read from that view and not through
		// getTextOfLatestToast.
		TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(ViewIds.toast_layout_text);
		assertTrue(toast.getText().toString().startsWith("Invalid format"));
		// After a bad pattern the dialog stays open and the stored format is unchanged.
		assertTrue(edit.isShowing());
		assertEquals(before, AppSettings.getLastModifiedDateFormat());

		editDateFormat(activity, "yyyy-MM-dd");
		// A valid pattern is stored exactly as typed.
		assertEquals("yyyy-MM-dd", AppSettings.getLastModifiedDateFormat());
	}

	/** Taps the Date format row, types the pattern and taps OK. */
	private static Dialog editDateFormat(BCExplorerPreferenceActivity activity, String pattern) {
		// Only one fragment is shown, so the first one in the manager is the preference page, and
		// its list has the id android.R.id.list.
		View page = activity.getFragmentManager().getFragments().get(0).getView();
		ListView list = (ListView) page.findViewById(android.R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Matches the row by identity with dateFormatPref, so a row with the same title but a
			// different preference is not clicked.
			if (list.getAdapter().getItem(i) == activity.dateFormatPref) {
				list.performItemClick(null, i, i);
			}
		}
		MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
		dialog.inputField.setText(pattern);
		AppStart.click(dialog, "OK");
		// The dialog is returned so the caller can check whether it stayed open.
		return dialog;
	}

	@Test
	public void phonePageListsTheStoragePathsAndWifiPageFollowsTheServerVersion() {
		PreferenceCategory storage = (PreferenceCategory) open("PhoneExplorerPreferenceFragment")
				.externalStorageScreen.findPreference("externalStorage_cp");
		// Expects one preference for each StorageLocation.LOCATIONS entry.
		assertEquals(StorageLocation.LOCATIONS.size(), storage.getPreferenceCount());

		PreferenceScreen wifi = open("WifiExplorerPreferenceFragment").wifiScreen;
		// Both version-named rows are expected to be disabled in this state.
		assertFalse(wifi.findPreference("wifi_pref_v_1_1_2").isEnabled());
		assertFalse(wifi.findPreference("wifi_pref_v_1_1_7").isEnabled());
	}

	@Test
	public void manageAppDataShowsSizesAndClearsTheCache() throws Exception {
		File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
		try (FileOutputStream out = new FileOutputStream(junk)) {
			// 4096 bytes makes the cache non-empty, so both the size and its deletion can be
			// observed.
			out.write(new byte[4096]);
		}
		ExplorerManageAppDataActivity screen = Robolectric.buildActivity(ExplorerManageAppDataActivity.class).setup().get();
		TextView cacheSize = (TextView) screen.findViewById(ViewIds.manageAppData_cache_tv);
		View clear = screen.findViewById(ViewIds.manageAppData_close_clear_b);
		// The sizes arrive after setup, so the test waits until Clear is enabled and the cache
		// size has text.
		AppStart.waitFor(() -> clear.isEnabled() && cacheSize.getText().length() > 0);

		// Ticks only the cache box. Clearing then has to delete the junk file.
		screen.findViewById(ViewIds.manageAppData_cache_cb).performClick();
		clear.performClick();
		AppStart.waitFor(() -> !junk.exists());
	}

	@Test
	public void clearDataWhilePagesExistLeavesNoSettingsBehind() {
		// Started first so that a live pane's own preferences exist and must be emptied too.
		ExplorerView page = ((ExplorerBaseActivity) AppStart.start()).getCurrentExplorer();
		ExplorerManageAppDataActivity screen = Robolectric.buildActivity(ExplorerManageAppDataActivity.class).setup().get();
		View clear = screen.findViewById(ViewIds.manageAppData_close_clear_b);
		AppStart.waitFor(clear::isEnabled);

		CheckBox data = (CheckBox) screen.findViewById(ViewIds.manageAppData_data_cb);
		data.performClick();
		clear.performClick();
		// Clearing data asks for confirmation first.
		AppStart.click(ShadowDialog.getLatestDialog(), "Yes");
		// The data box unticking is taken as the sign that clearing has finished.
		AppStart.waitFor(() -> !data.isChecked());
		// Both the pane's preferences and the global Preferences must be empty afterwards.
		assertTrue(page.preferences.getAll().isEmpty());
		assertTrue(Preferences.preferences.getAll().isEmpty());
	}

	@Test
	public void resetFromTheMenuClearsTheSettings() {
		// A non-default value makes the reset visible: afterwards confirmOnExit reads true again.
		AppSettings.putBoolean2("confirmOnExit", false);
		BCExplorerPreferenceActivity activity = Robolectric.buildActivity(BCExplorerPreferenceActivity.class).setup().get();
		shadowOf(activity).clickMenuItem(ViewIds.menupref_resetSettings);
		// Searches the whole dialog window for Yes, so it works whatever kind of view the button
		// is.
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
		assertTrue(AppSettings.isConfirmOnExit());
		assertTrue(activity.isFinishing());
	}

	/**
	 * Returns the result of performClick. A match that returns false lets the search go on to
	 * later siblings, and the first true result stops it.
	 */
	static boolean clickText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isClickable()) {
			return view.performClick();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (clickText(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	private static BCExplorerPreferenceActivity open(String fragment) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BCExplorerPreferenceActivity.class);
		// The fragment is a nested class, hence the $ separator in its name.
		intent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT,
				"dorlemex.Explorer.Base.BCExplorerPreferenceActivity$" + fragment);
		BCExplorerPreferenceActivity activity = Robolectric.buildActivity(BCExplorerPreferenceActivity.class, intent)
				.setup().get();
		// A short idle lets the fragment build its screens before the caller reads them.
		AppStart.idle(100);
		return activity;
	}
}
