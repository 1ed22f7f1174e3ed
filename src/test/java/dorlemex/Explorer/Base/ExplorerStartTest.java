/*
 * Covers the first start and the ways out. launch builds GaltaViaActivity from a MAIN intent
 * without AppStart, so nothing is granted or accepted yet. It then starts the toast helper if
 * asked and idles two seconds, which brings up the delayed agreement. grantStorage answers the
 * last permission request as granted and idles, and that is when the pages appear. back sends one
 * down and up pair of back keys, and runToastHelper starts ToastHelperActivity as the system
 * would. Other tests in the package reuse these helpers and STORAGE.
 */
package dorlemex.Explorer.Base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.GaltaVia.AppStart;
import app.GaltaVia.GaltaViaActivity;
import dorlemex.Activities.ToastHelperActivity;
import dorlemex.Explorer.Phone.PhoneExplorerBase;
import dorlemex.Explorer.Server.ProBuyButtonView;
import dorlemex.Explorer.Server.SecondarySession;

/**
 * The start as a user meets it: licence agreement, storage permission, the main screen with its
 * two pages and the banner, then the prompts and the ways out.
 */
@RunWith(RobolectricTestRunner.class)
public class ExplorerStartTest {

	@Test
	public void firstStartShowsTheAgreementThenAsksForStorageThenShowsTheMainScreen() {
		ExplorerBaseActivity activity = launch();
		Dialog eula = ShadowDialog.getLatestDialog();
		assertTrue(eula instanceof EulaDialog);
		assertTrue(((TextView) eula.findViewById(ViewIds.eula_text_tv)).getText().toString().contains("as is"));
		// While the agreement is up, no pages exist.
		assertNull(activity.pages);

		eula.findViewById(ViewIds.eula_accept_btn).performClick();
		assertTrue(AppSettings.isEulaAccepted());
		// Accepting leads straight to a request for write storage, yet the pages still wait for
		// the answer.
		assertEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		assertNull(activity.pages);

		grantStorage(activity);
		// The pager shows two pages: a SecondarySession first and a PhoneExplorerBase second, each
		// with its view built.
		assertEquals(2, activity.viewPager.getAdapter().getCount());
		assertTrue(activity.pages.get(0).getView() != null && activity.pages.get(0).explorers.get(0) instanceof SecondarySession);
		assertTrue(activity.pages.get(1).getView() != null && activity.pages.get(1).explorers.get(0) instanceof PhoneExplorerBase);
		// The banner is expected as the last child of subContainer.
		View banner = activity.subContainer.getChildAt(activity.subContainer.getChildCount() - 1);
		assertTrue(banner instanceof ProBuyButtonView);
	}

	@Test
	public void declineClosesTheAppAndTheAgreementComesBackUntilAccepted() {
		ExplorerBaseActivity activity = launch();
		ShadowDialog.getLatestDialog().findViewById(ViewIds.eula_decline_btn).performClick();
		AppStart.idle(0);
		// Declining finishes the activity and leaves the agreement unaccepted.
		assertTrue(activity.isFinishing());
		assertFalse(AppSettings.isEulaAccepted());

		AppStart.start();
		// Resetting between the two starts means the check sees only what the second start showed.
		ShadowDialog.reset();
		ExplorerBaseActivity again = AppStart.start();
		assertFalse(ShadowDialog.getLatestDialog() instanceof EulaDialog);
		assertEquals(2, again.pages.size());
	}

	@Test
	public void pagesComeBackOnTheNextStart() {
		ExplorerBaseActivity first = AppStart.start();
		first.pages.addNewExplorer(1);
		// The added page must be saved by the time the activity finishes, since the next start
		// reads it back.
		first.finish();

		ExplorerBaseActivity next = AppStart.start();
		assertEquals(3, next.pages.size());
		assertTrue(next.pages.get(2).containsId(1));
	}

	@Test
	public void firstRunShowsTheSetupCountdownAndALaterVersionSaysUpdated() {
		AppStart.start();
		Dialog setup = ShadowDialog.getLatestDialog();
		assertTrue(setup instanceof FirstTimeSetupDialog);
		// The Done button stays hidden during the countdown and is visible after 13 seconds of
		// idling.
		assertEquals(View.GONE, setup.findViewById(ViewIds.firstTimeSetup_done_b).getVisibility());
		AppStart.idle(13000);
		assertEquals(View.VISIBLE, setup.findViewById(ViewIds.firstTimeSetup_done_b).getVisibility());
		setup.findViewById(ViewIds.firstTimeSetup_done_b).performClick();
		assertFalse(AppSettings.isFirstTime());

		// One below the stored version code makes the next start see a newer version, so it toasts
		// App Updated.
		AppSettings.setVersionCode(AppSettings.getVersionCode() - 1);
		AppStart.start();
		assertEquals("App Updated", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void guideAndFeedbackStartTheirScreens() {
		ExplorerBaseActivity activity = AppStart.start();
		ExplorerView explorer = activity.getCurrentExplorer();
		// Clearing the queue means the checks below see only activities that the menu rows
		// started.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

		ExplorerPagesTest.leftMenu(explorer, "Forum");
		// Forum starts an activity carrying the forum address as its data.
		assertEquals("http://www.explorer.example/L/1", shadowOf(activity).getNextStartedActivity().getDataString());
		ExplorerPagesTest.leftMenu(explorer, "Send Mail to Devs");
		assertNotNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void backAsksToExitOrWantsASecondPressAndALongPressQuits() {
		ExplorerBaseActivity activity = AppStart.start();
		back(activity);
		// With the default settings, back opens a confirmation, and its positive button finishes
		// the activity.
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.idle(0);
		assertTrue(activity.isFinishing());

		AppSettings.putBoolean2("confirmOnExit", false);
		ExplorerBaseActivity second = AppStart.start();
		// With confirmation off, the first press only toasts and the second press quits.
		back(second);
		assertEquals("Press back key again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(second.isFinishing());
		back(second);
		assertTrue(second.isFinishing());

		ExplorerBaseActivity third = AppStart.start();
		// A long press on back quits at once, without asking.
		third.onKeyLongPress(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(third.isFinishing());
	}

	static void back(ExplorerBaseActivity activity) {
		// Both events share one uptime so that they form a single press. The idle then runs
		// whatever the key handling posted.
		long now = SystemClock.uptimeMillis();
		activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
		activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
		AppStart.idle(0);
	}

	static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

	/**
	 * A first start: nothing granted or accepted yet; the agreement is up after its delay.
	 */
	static ExplorerBaseActivity launch() {
		ExplorerBaseActivity activity = Robolectric.buildActivity(GaltaViaActivity.class,
				new Intent(Intent.ACTION_MAIN)).setup().get();
		runToastHelper(activity);
		// Two seconds of idling covers the delay before the agreement appears.
		AppStart.idle(2000);
		return activity;
	}

	/**
	 * Answers the pending request as the system does when the user allows it.
	 */
	static void grantStorage(ExplorerBaseActivity activity) {
		// Answers exactly the permissions that were last asked. They are granted in the
		// application too, so later permission checks pass, then the results are delivered with
		// the activity's request code.
		String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
		int[] results = new int[asked.length];
		java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
		activity.onRequestPermissionsResult(ExplorerBaseActivity.permissionRequestCode, asked, results);
		AppStart.idle(2000);
	}

	/**
	 * Starts the toast helper when the app asked for it, as the system does.
	 */
	static void runToastHelper(ExplorerBaseActivity activity) {
		// Peeks first so that any other started activity stays queued. Only a ToastHelperActivity
		// intent is taken off the queue, and it is built with that same intent.
		Intent next = shadowOf(activity).peekNextStartedActivity();
		if (next != null && ToastHelperActivity.class.getName().equals(next.getComponent().getClassName())) {
			shadowOf(activity).getNextStartedActivity();
			Robolectric.buildActivity(ToastHelperActivity.class, next).setup();
		}
	}
}
