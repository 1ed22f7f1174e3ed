/*
 * Opens the main screen on the phone page, cancels any dialog left showing after the switch, and
 * waits until the page's progress modal has closed. It then sends a menu key press to the activity
 * and expects the newest dialog to be a MenuDialog that is on screen.
 */
package dorlemex.Explorer.Base;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.GaltaVia.AppStart;
import dorlemex.Explorer.Phone.PhoneExplorerBase;
import dorlemex.dialog.MenuDialog;

/**
 * The hardware menu key on the main screen opens the more-menu of the page shown.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuKeyTest {

	@Test
	public void menuKeyOpensTheMoreMenuOfThePhonePage() {
		ExplorerBaseActivity activity = AppStart.start();
		activity.viewPager.setCurrentItem(1);
		AppStart.idle(3000);
		Dialog guide = ShadowDialog.getLatestDialog();
		if (guide != null && guide.isShowing())
			guide.cancel();
		ExplorerView phone = activity.getCurrentExplorer();
		assertTrue(phone instanceof PhoneExplorerBase);
		AppStart.waitFor(() -> !phone.progressModal.isShowing());

		long now = SystemClock.uptimeMillis();
		// One press is a down event followed by an up event with the same timestamps; the newest
		// dialog is read only after both have been sent and an idle pass has run.
		activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU, 0));
		activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU, 0));
		AppStart.idle(0);
		Dialog menu = ShadowDialog.getLatestDialog();
		assertTrue(menu instanceof MenuDialog && menu.isShowing());
	}
}
