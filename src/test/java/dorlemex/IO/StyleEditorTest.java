/*
 * Drives the style editor end to end on a Robolectric run of the whole app. Setup starts the
 * activity, closes the first-run dialog and opens the editor from the first explorer's logo menu.
 * Each test then works the editor's rows and sub-dialogs by view id or visible text, advancing the
 * app's clock through AppStart after each click so posted work and new dialogs settle before the
 * next step. The tests share the static ExplorerUtils.styleInfo, read it back directly, and
 * compare it with a fresh StyleInfo loaded under "AppStyle" to check what was persisted.
 */
package dorlemex.IO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import app.GaltaVia.AppStart;
import app.GaltaVia.GaltaViaActivity;
import dorlemex.Explorer.Base.ViewIds;
import dorlemex.Explorer.Storage.ExplorerUtils;
import dorlemex.Imagining.CropImage;
import dorlemex.dialog.ColorPickerDialog;
import dorlemex.helpers.ClickUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The style editor as a user opens it: the main screen's menu, Style.
 */
@RunWith(RobolectricTestRunner.class)
public class StyleEditorTest {

	/**
	 * Set once per test by AppStart.start and never replaced.
	 */
	GaltaViaActivity activity;
	/**
	 * Reassigned by openFromMenu and again after the discard path reopens the editor, so it always
	 * names the editor dialog shown last.
	 */
	StyleEditorDialog editor;

	@Before
	public void openEditor() {
		// Storage must read as mounted before the app starts, because the image and export tests
		// write files to the external storage directory and browse them.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		activity = AppStart.start();
		// The first run's setup tip can be closed after its count-down.
		AppStart.idle(13000);
		// The setup dialog has to be closed, or it stays the latest dialog and the menu steps
		// below would fetch it instead.
		latestDialog().findViewById(ViewIds.firstTimeSetup_done_b).performClick();
		AppStart.idle(1000);
		// Leaves the editor showing and stored in the editor field for every test.
		openFromMenu();
	}

	/** The logo button of the first explorer opens its menu; Style opens the editor. */
	void openFromMenu() {
		// The logo button id can occur once per explorer, so every match is gathered and the first
		// in tree order is used.
		ArrayList<View> logos = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), ViewIds.explorer_header_logoMenu_ib, logos);
		// ClickUtils keeps a static clicked flag that outlives a single click and a single test,
		// so it is set to false before each menu click.
		ReflectionHelpers.setStaticField(ClickUtils.class, "clicked", false);
		logos.get(0).performClick();
		// The menu dialog opens on a posted step, so it can only be fetched after this idle.
		idle(1);
		clickListRow(latestDialog(), "Style");
		// The cast fails the test at once if the Style row opened anything other than the editor.
		editor = (StyleEditorDialog) latestDialog();
		assertTrue(editor.isShowing());
	}

	@Test
	public void editedValuesRedrawTheExplorersAndSurviveARestart() {
		// The first colour button of a colour row opens a ColorPickerDialog, which becomes the
		// latest dialog.
		clickRowButton("Background Color", ViewIds.styleEditorItem_color_1_b);
		ColorPickerDialog picker = (ColorPickerDialog) latestDialog();
		((TextView) picker.findViewById(ViewIds.colorPicker_dialog_colorHex_tb)).setText("#123456");
		picker.findViewById(ViewIds.colorPicker_dialog_ok_btn).performClick();
		idle(1);
		assertEquals(0xff123456, ExplorerUtils.styleInfo.getNormalBackgroundColor());
		View main = activity.findViewById(ViewIds.mainContainer_ll);
		// The main container must be redrawn with the new colour as a plain ColorDrawable, not
		// only stored.
		assertEquals(0xff123456, ((ColorDrawable) main.getBackground()).getColor());

		// Opens the row's inline integer editor, types the value and confirms it.
		setInteger("Header Height", "60");
		assertEquals(60, ExplorerUtils.styleInfo.getHeaderHeight());
		// The header's layout height takes the stored value without any conversion.
		assertEquals(60, activity.findViewById(ViewIds.explorer_header_main_ll).getLayoutParams().height);
		// Over the maximum: refused, the row keeps the value.
		setInteger("Header Height", "150");
		assertEquals(60, ExplorerUtils.styleInfo.getHeaderHeight());

		// Row lookup compares the whole title, so the two-line title with its newline is needed as
		// is.
		setInteger("Header Text Size\nRow 1 | Row 2", "20");
		// The checkbox of the Fullscreen row is what sets the divider flag asserted just below.
		CheckBox fullscreen = (CheckBox) row("Fullscreen").findViewById(ViewIds.styleEditorItemBoolean_cb);
		fullscreen.performClick();
		assertTrue(ExplorerUtils.styleInfo.isDividerVisible());

		// A new instance loading from storage stands for a restart; all four edits must have been
		// saved, not just held in memory.
		StyleInfo restarted = new StyleInfo("AppStyle");
		restarted.load();
		assertEquals(0xff123456, restarted.getNormalBackgroundColor());
		assertEquals(60, restarted.getHeaderHeight());
		assertEquals(20, restarted.getTitleSize());
		assertTrue(restarted.isDividerVisible());
	}

	@Test
	public void colourPickerRefusesBadHexAndSetsThePickedColourOnTheRow() {
		// The divider colour row writes its picked colour to the pressed text colour, as the last
		// assertion shows.
		clickRowButton("Explorers' Divider Color", ViewIds.styleEditorItem_color_1_b);
		ColorPickerDialog picker = (ColorPickerDialog) latestDialog();
		TextView hex = (TextView) picker.findViewById(ViewIds.colorPicker_dialog_colorHex_tb);
		// Letters outside hex, so OK must leave the picker open and report nothing.
		hex.setText("12zz56");
		picker.findViewById(ViewIds.colorPicker_dialog_ok_btn).performClick();
		idle(1);
		assertTrue(picker.isShowing());

		View view = picker.findViewById(ViewIds.colorPicker_dialog_picker);
		// A drag from near the top left to the bottom right corner of the picker view.
		touch(view, MotionEvent.ACTION_DOWN, 1, 1);
		touch(view, MotionEvent.ACTION_MOVE, view.getWidth(), view.getHeight());
		touch(view, MotionEvent.ACTION_UP, view.getWidth(), view.getHeight());
		// The bottom of the square is black whatever the hue; the row's alpha (0x9a) stays.
		assertEquals("9a000000", hex.getText().toString());
		picker.findViewById(ViewIds.colorPicker_dialog_ok_btn).performClick();
		idle(1);
		assertFalse(picker.isShowing());
		// The same ARGB value, alpha included, is what lands in the shared style.
		assertEquals(0x9a000000, ExplorerUtils.styleInfo.getPressedTextColor());
	}

	@Test
	public void backgroundImageIsCroppedRepositionedAndRemoved() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		root.mkdirs();
		// A 300 by 200 PNG is written to the storage root so the file browser opened below lists
		// it.
		Bitmap image = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.GREEN);
		try (FileOutputStream out = new FileOutputStream(new File(root, "pic.png"))) {
			image.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The set button opens a file browser whose listing is loaded in the background, hence the
		// wait.
		clickRowButton("Background Image", ViewIds.styleEditorItem_image_set_b);
		waitForLoaders();
		clickListRow(latestDialog(), "pic.png");
		// A first crop sends no stored rectangle, so null is expected in the crop intent.
		String firstCrop = crop(null);
		StyleInfo style = ExplorerUtils.styleInfo;
		assertTrue(style.hasBackgroundImage());
		// The background path getter returns the stored crop rectangle string, not a file path.
		assertEquals(firstCrop, style.getBackgroundPath());
		assertTrue(activity.findViewById(ViewIds.subContainer_ll).getBackground() instanceof BitmapDrawable);

		clickRowButton("Background Image", ViewIds.styleEditorItem_image_reposition_ib);
		// Reposition hands the stored rectangle back to the crop screen, and crop checks it
		// arrives unchanged.
		String secondCrop = crop(firstCrop);
		assertEquals(secondCrop, style.getBackgroundPath());
		assertTrue(style.getBitmap() != null);

		clickRowButton("Background Image", ViewIds.styleEditorItem_image_remove_ib);
		// Removal asks for confirmation first; nothing changes until Yes is clicked.
		clickText(latestDialog(), "Yes");
		assertFalse(style.hasBackgroundImage());
		assertEquals(null, activity.findViewById(ViewIds.subContainer_ll).getBackground());
		// With the image gone, the row shows its set button again.
		assertEquals(View.VISIBLE, row("Background Image").findViewById(ViewIds.styleEditorItem_image_set_b).getVisibility());
	}

	@Test
	public void exportImportApplyDiscardAndReset() {
		StyleInfo style = ExplorerUtils.styleInfo;
		// Set in memory before export so the exported file carries this colour.
		style.setSelectedColor(0xff00aa00);
		clickText(editor, "Export");
		waitForLoaders();
		Dialog save = latestDialog();
		((TextView) save.findViewById(ViewIds.filePickerTopBar_filename_et)).setText("mine.bsi");
		save.findViewById(ViewIds.filePickerTopBar_button1).performClick();
		waitForLoaders();
		File file = new File(Environment.getExternalStorageDirectory(), "mine.bsi");
		assertTrue(file.length() > 0);

		// A different colour makes the import's effect visible.
		style.setSelectedColor(0xff0000bb);
		importFile();
		// The import applies the file's colour at once, before the apply box is answered.
		assertEquals(0xff00aa00, style.getSelectedColor());
		// Discard: the saved style comes back and the editor opens again.
		activity.findViewById(ViewIds.styleApplyBox_no_b).performClick();
		idle(1);
		assertEquals(0xff0000bb, style.getSelectedColor());
		editor = (StyleEditorDialog) latestDialog();
		assertTrue(editor.isShowing());

		importFile();
		activity.findViewById(ViewIds.styleApplyBox_yes_b).performClick();
		idle(1);
		// After Yes the apply box is gone from the view tree, so its button can no longer be
		// found.
		assertEquals(null, activity.findViewById(ViewIds.styleApplyBox_yes_b));
		// Only Apply saves the imported colour; the reload proves it reached storage.
		StyleInfo saved = new StyleInfo("AppStyle");
		saved.load();
		assertEquals(0xff00aa00, saved.getSelectedColor());

		// Reopens the editor, which closed when the import began.
		openFromMenu();
		clickText(editor, "Reset to Default");
		clickText(latestDialog(), "Yes");
		// Reset puts back the default selected colour, StyleInfo.SHADOW_COLOR.
		assertEquals(StyleInfo.SHADOW_COLOR, style.getSelectedColor());
	}

	/**
	 * Picks mine.bsi from the import browser; the editor must be hidden afterwards while the apply
	 * box waits for an answer.
	 */
	private void importFile() {
		clickText(editor, "Import");
		waitForLoaders();
		clickListRow(latestDialog(), "mine.bsi");
		waitForLoaders();
		assertFalse(editor.isShowing());
	}

	/**
	 * Runs the crop the editor started, moved a little, and hands its result back. Returns the
	 * crop rectangle it stored.
	 */
	private String crop(String expectedStored) {
		// Robolectric only records the started activity, so the crop screen is taken from the
		// recorded intent and run by hand.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(CropImage.class.getName(), started.intent.getComponent().getClassName());
		// The stored rectangle sent by the editor: null for a new image, the previous result for
		// Reposition.
		assertEquals(expectedStored, started.intent.getStringExtra("cropRect"));
		CropImage crop = Robolectric.buildActivity(CropImage.class, started.intent).setup().get();
		// Runs the posted layout work so the image view has its size before it is touched.
		idle(0);
		View view = crop.findViewById(ViewIds.image);
		// Drags from the centre of the image view 40 pixels to the right, which moves the crop
		// box.
		float x = view.getWidth() / 2f;
		float y = view.getHeight() / 2f;
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_MOVE, x + 40, y);
		touch(view, MotionEvent.ACTION_UP, x + 40, y);
		crop.findViewById(ViewIds.save).performClick();
		// The crop's result is delivered back to the main activity as if the crop screen had
		// returned, which is what stores the new background.
		shadowOf(activity).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
		idle(1);
		return shadowOf(crop).getResultIntent().getStringExtra("cropRect");
	}

	/**
	 * Builds a single-pointer event with equal down and event times, dispatches it straight to the
	 * view, and recycles it afterwards.
	 */
	private static void touch(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Lets the explorers' background loaders finish. */
	static void waitForLoaders() {
		// Advances through AppStart.runFor for 2000 ms instead of idle, giving the background
		// loaders time to finish.
		AppStart.runFor(2000);
	}

	/**
	 * findViewsWithText matches any view whose text contains the given text, ignoring case, and
	 * the first match is clicked; no match throws IndexOutOfBoundsException.
	 */
	static void clickText(Dialog dialog, String text) {
		ArrayList<View> found = new ArrayList<>();
		dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		idle(1);
	}

	private void setInteger(String title, String value) {
		clickRowButton(title, ViewIds.styleEditorItem_integer_1_value_b);
		// The row is looked up again after the click, since the list may have rebuilt its child
		// views.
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
		// Scans the adapter's ListItem titles; the row is scrolled into view and the list laid out
		// so it has a child view, found at its position minus the first visible position.
		ListView list = editor.styleList;
		for (int i = 0; i < list.getCount(); i++) {
			if (title.equals(((ListItem) list.getAdapter().getItem(i)).title)) {
				list.setSelection(i);
				idle(0);
				// Without this layout pass the child for the new selection may not exist yet and
				// getChildAt would return the wrong view or null.
				list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
				return list.getChildAt(i - list.getFirstVisiblePosition());
			}
		}
		throw new AssertionError("no row " + title);
	}

	static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Converts seconds to milliseconds; idle(0) runs only the work that is due now.
	 */
	static void idle(int seconds) {
		AppStart.idle(seconds * 1000L);
	}

	/**
	 * Climbs from the matched text view to the list's direct child and clicks it through
	 * performItemClick, so the list's item listener runs rather than the text view's own click.
	 */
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

	/**
	 * Depth-first, pre-order walk: every match is added, parents before their children.
	 */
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
