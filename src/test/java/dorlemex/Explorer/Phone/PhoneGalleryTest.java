/*
 * Writes two small blue PNGs, taps b.png and checks that the intent started for a result resolves
 * to BCGalleryActivity. It builds that activity from a copy of the intent, deletes the image
 * through its more menu and presses back. It then destroys the gallery and feeds its result code
 * and intent back to the phone page's activity, which must drop b.png from the listing and keep
 * a.png. NATIVE graphics mode makes the bitmaps real images.
 */
package dorlemex.Explorer.Phone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import bc.gallery.BCGalleryActivity;
import bc.gallery.ViewIds;
import dorlemex.model.TreeNode;

/**
 * An image tapped on the phone page opens in the gallery; a delete there refreshes the page on
 * return.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneGalleryTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void tappedImageOpensInTheGalleryAndADeleteThereRefreshesThePage() throws Exception {
		File root = tmp.getRoot();
		png(new File(root, "a.png"));
		File b = png(new File(root, "b.png"));
		PhonePage page = PhonePage.open(root);

		page.tap("b.png");
		// The tap starts the gallery for a result, and that result is what later lets the page
		// learn of the delete.
		ShadowActivity.IntentForResult open = shadowOf(page.activity).getNextStartedActivityForResult();
		assertEquals(BCGalleryActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(open.intent, 0).activityInfo.name);
		// A copy of the started intent is used, so the original can still key the result delivered
		// below.
		ActivityController<BCGalleryActivity> controller = Robolectric.buildActivity(BCGalleryActivity.class, new Intent(open.intent)).setup();
		Activity gallery = controller.get();
		PhonePage.idle(600);
		assertEquals("b.png", ((TextView) gallery.findViewById(ViewIds.headerTitle_tv)).getText().toString());

		gallery.findViewById(ViewIds.header_moreMenu_ib).performClick();
		PhonePage.idle(600);
		ListView menu = PhonePage.find(PhonePage.dialog().getWindow().getDecorView(), ListView.class);
		// Every row labelled Delete is clicked, and the loop runs to the end of the list.
		for (int i = 0; i < menu.getCount(); i++) {
			if ("Delete".equals(((TreeNode) menu.getItemAtPosition(i)).label))
				menu.performItemClick(null, i, i);
		}
		PhonePage.click(PhonePage.dialog(), "Yes");
		gallery.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		gallery.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// After the back press the file must already be gone from disk.
		assertEquals(false, b.exists());
		// The gallery goes through its full lifecycle before its result is handed to the page.
		controller.pause().stop().destroy();

		// Delivers the gallery's result code and intent to the page activity for the request
		// started with open.intent.
		shadowOf(page.activity).receiveResult(open.intent, shadowOf(gallery).getResultCode(),
				shadowOf(gallery).getResultIntent());
		// The refresh runs later, so the listing is awaited: b.png gone and a.png still listed.
		PhonePage.waitFor(() -> page.position("b.png") == -1 && page.position("a.png") != -1);
	}

	/**
	 * Writes a 40×30 bitmap filled blue as a PNG at the given file and returns that file.
	 */
	private static File png(File file) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		new Canvas(bitmap).drawColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
