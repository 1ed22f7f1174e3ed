package dorlemex.IO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import app.GaltaVia.GaltaViaActivity;
import dorlemex.Explorer.Base.ViewIds;
import dorlemex.Explorer.Storage.ExplorerUtils;
import dorlemex.dialog.ColorPickerDialog;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The style editor as a user opens it: the main screen's menu, Style.
 */
@RunWith(RobolectricTestRunner.class)
public class StyleExploreTest {

	GaltaViaActivity activity;
	StyleEditorDialog editor;

	@Before
	public void openEditor() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		activity = Robolectric.buildActivity(GaltaViaActivity.class).setup().get();
		idle(2);
		latestDialog().findViewById(ViewIds.eula_accept_btn).performClick();
		idle(15);
		latestDialog().findViewById(ViewIds.firstTimeSetup_done_b).performClick();
		idle(1);
		ArrayList<View> logos = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), ViewIds.explorer_header_logoMenu_ib, logos);
		logos.get(0).performClick();
		idle(1);
		clickListRow(latestDialog(), "Style");
		editor = (StyleEditorDialog) latestDialog();
		assertTrue(editor.isShowing());
	}

	@Test
	public void explore() throws Exception {
		java.io.File root = Environment.getExternalStorageDirectory();
		root.mkdirs();
		android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888);
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(root, "pic.png"))) {
			b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("ROOT " + root);
		clickRowButton("Background Image", ViewIds.styleEditorItem_image_set_b);
		idle(2);
		Dialog d = latestDialog();
		System.out.println("DLG " + d);
		dump(d.getWindow().getDecorView(), "PK ");
	}

	static void dump(View v, String ind) {
		String id = "";
		try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
		if (v.getVisibility() != View.VISIBLE) return;
		System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " " + id
				+ (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "") + " " + v.getWidth() + "x" + v.getHeight());
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
		}
	}

	private void setInteger(String title, String value) {
		clickRowButton(title, ViewIds.styleEditorItem_integer_1_value_b);
		View r = row(title);
		((TextView) r.findViewById(ViewIds.styleEditorItem_integer_editor_et)).setText(value);
		r.findViewById(ViewIds.styleEditorItem_integer_editor_okay_b).performClick();
		idle(1);
	}

	private void clickRowButton(String title, int id) {
		row(title).findViewById(id).performClick();
		idle(1);
	}

	/** The editor's row with this title, scrolled into view. */
	View row(String title) {
		ListView list = editor.styleList;
		for (int i = 0; i < list.getCount(); i++) {
			if (title.equals(((ListItem) list.getAdapter().getItem(i)).title)) {
				list.setSelection(i);
				idle(0);
				list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
				return list.getChildAt(i - list.getFirstVisiblePosition());
			}
		}
		throw new AssertionError("no row " + title);
	}

	static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	static void clickListRow(Dialog dialog, String text) {
		ArrayList<View> found = new ArrayList<>();
		dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		View row = found.get(0);
		while (!(row.getParent() instanceof AdapterView)) {
			row = (View) row.getParent();
		}
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		list.performItemClick(row, list.getPositionForView(row), 0);
		idle(1);
	}

	static void collect(View v, int id, ArrayList<View> out) {
		if (v.getId() == id) {
			out.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), id, out);
			}
		}
	}
}
