package app.GaltaVia;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import dorlemex.Activities.ToastHelperActivity;
import dorlemex.Explorer.Base.EulaDialog;
import dorlemex.helpers.ClickUtils;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the launcher as Android and a user do (storage access granted, window focus given, the
 * toast helper run, the licence accepted in its dialog the first time), and waits for work that
 * the app hands to other threads. Not a test.
 */
public final class AppStart {
    public static GaltaViaActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GaltaViaActivity activity = Robolectric.buildActivity(GaltaViaActivity.class,
                new Intent(app, GaltaViaActivity.class).setAction(Intent.ACTION_MAIN))
                .setup().windowFocusChanged(true).get();
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null && ToastHelperActivity.class.getName().equals(next.getComponent().getClassName())) {
            shadowOf(activity).getNextStartedActivity();
            Robolectric.buildActivity(ToastHelperActivity.class, next).setup();
        }
        idle(2000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof EulaDialog && dialog.isShowing()) {
            dialog.findViewById(R.id.eula_accept_btn).performClick();
            idle(2000);
        }
        return activity;
    }

    /** Whether the activity started one of the given class (looking through all it started). */
    public static boolean started(Activity activity, Class<?> cls) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (cls.getName().equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clicks the button with the given text in a dialog, as the user does after reading it. The
     * app's click debounce keeps its last click in a static, which outlives a test's clock here,
     * so it is cleared before and after.
     */
    public static void click(Dialog dialog, String text) {
        idle(1000);
        ReflectionHelpers.setStaticField(ClickUtils.class, "clicked", false);
        Button button = find(dialog.getWindow().getDecorView(), text);
        if (button == null) {
            fail("no button " + text);
        }
        button.performClick();
        ReflectionHelpers.setStaticField(ClickUtils.class, "clicked", false);
    }

    private static Button find(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main thread's due work, letting the given time pass. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits up to 10 s for work on other threads, running the main thread's posts meanwhile. */
    public static void waitFor(BooleanSupplier done) {
        if (!runUntil(done, 10000)) {
            fail("timed out");
        }
    }

    /** Lets work on other threads run for the given real time. */
    public static void runFor(long millis) {
        runUntil(() -> false, millis);
    }

    private static boolean runUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }
}
