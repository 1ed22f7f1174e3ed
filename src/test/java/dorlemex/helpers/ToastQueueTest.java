package dorlemex.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import app.GaltaVia.GaltaViaActivity;
import dorlemex.Activities.ToastHelperActivity;

/**
 * Toasts asked for before the app can show them wait until the helper activity that the first
 * screen starts shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class ToastQueueTest {

	@Test
	public void toastsQueuedBeforeTheHelperRanShowOnceItRuns() {
		// A fresh process: the queue is empty and not yet flushed (the statics outlive one test).
		ReflectionHelpers.setStaticField(UiHelper.class, "toastsReady", false);
		ReflectionHelpers.setStaticField(UiHelper.class, "pendingToasts", new ArrayList<Object[]>());

		assertNull(UiHelper.makeLongToast("queued early"));
		assertFalse(ShadowToast.showedToast("queued early"));

		Activity main = Robolectric.buildActivity(GaltaViaActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		Intent helper = shadowOf(main).getNextStartedActivity();
		assertEquals(ToastHelperActivity.class.getName(), helper.getComponent().getClassName());
		ToastHelperActivity shown = Robolectric.buildActivity(ToastHelperActivity.class, helper).setup().get();

		assertTrue(ShadowToast.showedToast("queued early"));
		assertTrue(shown.isFinishing());
	}
}
