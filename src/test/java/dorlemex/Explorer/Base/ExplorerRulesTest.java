/*
 * Checks the persistent rules under the start. PageList loads from the private file Explorer_Info
 * and falls back to defaults per load mode. resolveMimeFilter turns MIME types into extension
 * filters and sets filterType. The remaining tests cover GET_CONTENT intents, the refused storage
 * permission and the timing of the update prompt. Each test runs in a fresh Robolectric
 * application, so it begins with no saved file or settings.
 */
package dorlemex.Explorer.Base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.DataOutputStream;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.GaltaVia.AppStart;
import app.GaltaVia.GaltaViaActivity;
import dorlemex.helpers.BitmapLoader;

/**
 * The rules the start and the pages rest on: the saved page list, picking intents and their
 * type filters, the refused permission and the four-week update prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class ExplorerRulesTest {

	@Test
	public void pageListSavesPagesAndFallsBackToDefaults() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		PageList pages = new PageList(context, null, null, "WPCFE");
		// With nothing saved, load(1) gives two default pages holding ids 0 and 1.
		pages.load(1);
		assertEquals(2, pages.size());
		assertTrue(pages.get(0).containsId(0) && pages.get(1).containsId(1));
		// The new page must be written out by this call, because a separate PageList sees it.
		pages.addNewExplorer(1);

		PageList again = new PageList(context, null, null, "WPCFE");
		again.load(1);
		assertEquals(3, again.size());
		assertTrue(again.get(2).containsId(1));

		// picking starts from its own default pages whatever was saved
		again.load(2);
		assertEquals(2, again.size());

		// A lone int 7 is not a usable page list, and load(1) is expected to fall back to the two
		// defaults rather than throw.
		try (DataOutputStream out = new DataOutputStream(context.openFileOutput("Explorer_Info", Context.MODE_PRIVATE))) {
			out.writeInt(7);
		}
		again.load(1);
		assertEquals(2, again.size());
	}

	@Test
	public void mimeTypesBecomeExtensionFilters() {
		ExplorerBaseActivity activity = Robolectric.buildActivity(GaltaViaActivity.class).get();
		// The all-types wildcard and a null type both give no filter.
		assertNull(activity.resolveMimeFilter("*/*"));
		assertNull(activity.resolveMimeFilter(null));
		// resolveMimeFilter sets filterType as a side effect: 1 after the audio type and 6 after
		// the image wildcard.
		assertEquals(BitmapLoader.audioExtensions(), activity.resolveMimeFilter("audio/mpeg"));
		assertEquals(1, activity.filterType);
		assertEquals(BitmapLoader.imageExtensions(), activity.resolveMimeFilter("image/*"));
		assertEquals(6, activity.filterType);
		// With a wildcard major type, the subtype itself becomes the filter.
		assertEquals("jpeg", activity.resolveMimeFilter("*/jpeg"));
		// A type with no known mapping gives no filter.
		assertNull(activity.resolveMimeFilter("text/plain"));
	}

	@Test
	public void pickingOpensItsOwnPagesAndRefusesProviderTypes() {
		// With the agreement already accepted, the provider cursor type is refused. The toast
		// comes through the toast helper activity, so runToastHelper has to start it before the
		// toast text is read.
		AppSettings.setEulaAccepted();
		Intent refused = new Intent(Intent.ACTION_GET_CONTENT).setType("vnd.android.cursor.item/contact");
		ExplorerBaseActivity activity = Robolectric.buildActivity(GaltaViaActivity.class, refused).setup().get();
		ExplorerStartTest.runToastHelper(activity);
		assertTrue(activity.isFinishing());
		assertEquals("Not supported", ShadowToast.getTextOfLatestToast());

		Intent images = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
		ExplorerBaseActivity picker = Robolectric.buildActivity(GaltaViaActivity.class, images).setup().get();
		// The picker's pages appear only once storage is granted. Its filterType is then 6 and its
		// first pane has the key fpi_we.
		ExplorerStartTest.grantStorage(picker);
		assertEquals(6, picker.filterType);
		assertEquals("fpi_we", ((ExplorerView) picker.pages.get(0).explorers.get(0)).explorerKey);
	}

	@Test
	public void refusedStoragePermissionExplainsAndCloses() {
		ExplorerBaseActivity activity = ExplorerStartTest.launch();
		ShadowDialog.getLatestDialog().findViewById(ViewIds.eula_accept_btn).performClick();
		// Accepting the agreement leads to the permission request, which is answered here as
		// denied.
		activity.onRequestPermissionsResult(ExplorerBaseActivity.permissionRequestCode,
				new String[] { ExplorerStartTest.STORAGE }, new int[] { PackageManager.PERMISSION_DENIED });
		Dialog explain = ShadowDialog.getLatestDialog();
		assertTrue(explain.isShowing());
		// The pages are never built while the explanation is up.
		assertNull(activity.pages);
		explain.dismiss();
		// The activity finishes only after the explanation is dismissed and the looper has run.
		AppStart.idle(0);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void updatePromptComesAfterFourWeeksOnly() {
		ExplorerBaseActivity activity = AppStart.start();
		// Clears the start's dialogs so that a null latest dialog proves no prompt was shown.
		ShadowDialog.reset();
		// 28 days and one second gives no prompt while 29 days does, so the threshold lies between
		// the two.
		AppSettings.setFirstRunDate(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(28) - 1000));
		ExplorerBaseActivity.checkForUpdatePrompt(activity);
		assertNull(ShadowDialog.getLatestDialog());

		AppSettings.setFirstRunDate(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(29)));
		ExplorerBaseActivity.checkForUpdatePrompt(activity);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Showing the prompt moves the first-run date to within the last day, so the four-week
		// count starts again.
		assertFalse(new Date().getTime() - AppSettings.getFirstRunDate().getTime() > TimeUnit.DAYS.toMillis(1));
	}
}
