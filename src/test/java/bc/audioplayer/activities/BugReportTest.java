/*
 * Robolectric tests of the bug-report path from the audio player: before each test a local
 * WebServer starts on port 80 and records every report it receives in reports.bugReports, which
 * the assertions read back. The first test opens an mp3 from a temporary folder in the player,
 * picks "Report a Bug", hosts the started ReportBugActivity by hand and drives its BugReportDialog
 * through a rejected and an accepted send. The second test shows the same dialog from
 * CrashReporter to check that the details rule is waived once an exception is attached. Teardown
 * stops the server and, only when the first test built a player, takes it down together with the
 * shared MediaPlaybackManager.
 */
package bc.audioplayer.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;

import app.GaltaVia.AppStart;
import app.GaltaVia.BCAudioPlayerActivityFree;
import app.GaltaVia.R;
import app.audioplayer.MediaPlaybackManager;
import dorlemex.Activities.ReportBugActivity;
import dorlemex.Activities.ToastHelperActivity;
import dorlemex.dialog.BugReportDialog;
import dorlemex.helpers.CrashReporter;
import dorlemex.model.CrashReport;
import webserver.UpdateFile;
import webserver.WebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bug reports go over SOAP to the stand-in report service, which answers "code|text".
 */
@RunWith(RobolectricTestRunner.class)
public class BugReportTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private WebServer server;
    private ActivityController<BCAudioPlayerActivityFree> player;

    @Before
    public void startServer() throws IOException {
        // The UpdateFile's first argument reappears as the "appId" field of the report the server
        // records, which the first test checks as "6587".
        server = new WebServer(80, new UpdateFile(6587, "3.3.2", "http://www.vendor.example/"));
        Robolectric.buildActivity(ToastHelperActivity.class).setup();
    }

    @After
    public void stop() {
        server.stop();
        // Only the first test assigns player, so the second test skips this teardown;
        // destroyInstance is handed the shared manager so the next test does not get the one this
        // player used.
        if (player != null) {
            player.pause().stop().destroy();
            MediaPlaybackManager.destroyInstance(MediaPlaybackManager.getInstance());
        }
    }

    @Test
    public void playerMenuSendsABugReportAndShowsTheAnswer() throws Exception {
        // The temporary a.mp3 is an empty file, so the media player shadow is told that every
        // source lasts 60000 ms and prepares with no delay, which lets the player open it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.fromFile(folder.newFile("a.mp3")));
        open.setClassName("app.GaltaVia", BCAudioPlayerActivityFree.class.getName());
        player = Robolectric.buildActivity(BCAudioPlayerActivityFree.class, open).setup();
        AudioPlayerActivityTest.menu(player.get(), "Report a Bug");
        Intent intent = shadowOf(player.get()).getNextStartedActivity();
        // The player may start other activities before the report screen, so started intents are
        // skipped until one names ReportBugActivity.
        while (!ReportBugActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(player.get()).getNextStartedActivity();
        }
        // Robolectric only records started activities, so the report activity is built from the
        // captured intent, and its setup shows the form read on the next line.
        ReportBugActivity host = Robolectric.buildActivity(ReportBugActivity.class, intent).setup().get();
        BugReportDialog form = (BugReportDialog) ShadowDialog.getLatestDialog();

        // "Stops after a song" has 18 characters and 4 words, short of both limits the second test
        // names, so the dialog refuses it with a toast.
        send(form, "Stops after a song");
        assertEquals("Please write proper details", ShadowToast.getTextOfLatestToast());
        // This text has 12 words and well over 20 characters, so it passes and is posted.
        send(form, "The playlist stops after the second song whenever the screen turns off");
        // the answer's dialog, not one shown earlier by the player
        AppStart.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("Thank you"));
        // The fresh server counts from 1, so this first report it accepts gets number 1.
        assertEquals("Thank you, your report #1 was received",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Map<String, String> sent = server.reports.bugReports.get(0);
        assertEquals("The playlist stops after the second song whenever the screen turns off", sent.get("moreInfo"));
        assertEquals("BCAudioPlayer", sent.get("devMessage"));
        assertEquals("6587", sent.get("appId"));
        // Once the answer is shown, the form is dismissed and its host activity finishes.
        assertFalse(form.isShowing());
        assertTrue(host.isFinishing());
    }

    @Test
    public void detailsNeedTwentyCharactersAndTenWordsUnlessACrashIsAttached() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A null exception makes this a plain report, so the details rule applies.
        CrashReport plain = new CrashReport(null, "", "", screen);
        BugReportDialog form = CrashReporter.showErrorDialog(screen, plain, true);
        // This text has 44 characters but only 7 words, so it fails on the word count alone.
        send(form, "Crashes whenever I open the biggest playlist");
        assertEquals("Please write proper details", ShadowToast.getTextOfLatestToast());
        // Time is let pass so that a send, had one started, would have reached the server before
        // the empty check.
        AppStart.runFor(300);
        assertTrue(server.reports.bugReports.isEmpty());

        CrashReport crash = new CrashReport(new IllegalStateException("boom"), "", "", screen);
        // Empty details are accepted here because the report carries an exception.
        send(CrashReporter.showErrorDialog(screen, crash, true), "");
        AppStart.waitFor(() -> server.reports.bugReports.size() == 1);
        assertTrue(server.reports.bugReports.get(0).get("exceptionStackTrace").contains("IllegalStateException: boom"));
    }

    /**
     * Fills the details field and clicks send; checking, posting and showing the answer all happen
     * inside the dialog.
     */
    private static void send(BugReportDialog form, String details) {
        ((EditText) form.findViewById(R.id.bugReportDialog_moreInfo_et)).setText(details);
        form.findViewById(R.id.bugReportDialog_send_b).performClick();
    }
}
