package app.GaltaVia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part for the app, as Android does. Robolectric boots the
 * Application from the manifest, this starts the launcher activity (or the one named by
 * -Dlaunch.activity, with -Dlaunch.action and -Dlaunch.data), lets its queued work run, then
 * writes a PNG of the screen (and of a dialog on top of it) and prints the texts on screen.
 * -Dlaunch.taps lists, comma-separated, the buttons a user taps next (e.g. "Accept,Allow"); the
 * tap "Allow" answers the app's pending permission request as the system's dialog does.
 * Run it with scripts/start.sh; it is no test and the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        String name = System.getProperty("launch.activity", "");
        Class<?> cls = Class.forName(name.isEmpty() ? "app.GaltaVia.GaltaViaActivity" : name);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        String action = System.getProperty("launch.action", "");
        intent.setAction(action.isEmpty() ? Intent.ACTION_MAIN : action);
        String data = System.getProperty("launch.data", "");
        if (!data.isEmpty()) {
            intent.setData(Uri.parse(data));
        }
        // The device's storage is mounted (Robolectric's emulated storage is a temp folder).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The device's media decoder: every source plays as a three-minute track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        @SuppressWarnings("unchecked")
        ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) cls, intent).create();
        // as Android does, an activity that finished in onCreate is not started
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        } else {
            System.out.println("finished in onCreate");
        }
        Activity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (String tap : System.getProperty("launch.taps", "").split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            if (tap.trim().equals("Allow")) {
                allow(activity);
            } else if (tap.trim().equals("Swipe")) {
                swipe(activity.getWindow().getDecorView());
            } else {
                Dialog shown = ShadowDialog.getLatestDialog();
                View root = shown != null && shown.isShowing() ? shown.getWindow().getDecorView()
                        : activity.getWindow().getDecorView();
                if (!tap(root, tap.trim())) {
                    System.out.println("no button: " + tap);
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        shoot(activity.getWindow().getDecorView(), new File(dir, "screen.png"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            shoot(dialog.getWindow().getDecorView(), new File(dir, "dialog.png"));
        }
    }

    private static boolean tap(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && view.isClickable() && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (tap(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A swipe to the next page of the app's pager (the phone page follows the PC page). */
    private static void swipe(View view) {
        if (view instanceof ViewPager) {
            ((ViewPager) view).arrowScroll(View.FOCUS_RIGHT);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                swipe(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void allow(Activity activity) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            System.out.println("no permission request");
            return;
        }
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private static void shoot(View root, File file) throws Exception {
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
