/*
 * Stages a crash on a background thread and follows it through the app: the exception is saved, a
 * report reaches a local WebServer, and the next start shows a crash dialog whose four buttons are
 * tried in turn. The server exists for one test only, started before it and stopped after it. It
 * also holds the update offer that the check-for-update prompt names. newProcess must run before
 * the crash so that ACRA is the default handler and crash capture is set up again.
 */
package app.GaltaVia;

import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import dorlemex.Explorer.Base.ExplorerManageAppDataActivity;
import dorlemex.dialog.BugReportDialog;
import dorlemex.dialog.MessageDialog;
import dorlemex.helpers.CrashReporter;
import webserver.UpdateFile;
import webserver.WebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashCaptureTest {
    private WebServer server;

    @Before
    public void startServer() throws IOException {
        // The offer's figures 99999 and 9.9 come back in the prompt text asserted below.
        server = new WebServer(80, new UpdateFile(99999, "9.9", "http://www.vendor.example/new"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void uncaughtExceptionIsSavedReportedAndOfferedAtNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A first start is made before the crash is staged; the second start below is the one that
        // must offer the crash.
        AppStart.start();
        newProcess(app);
        // With ACRA as the default handler, the uncaught exception is handled on this thread
        // before the thread ends, so the saved exception can be checked once join returns.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        crashing.start();
        crashing.join();
        assertTrue(CrashReporter.hasLastException(app));
        // The test polls the server's received reports, for up to 10 s, until one holds the
        // exception's class and message.
        AppStart.waitFor(() -> server.reports.crashReports.stream()
                .anyMatch(r -> r.contains("IllegalStateException: boom")));

        GaltaViaActivity next = AppStart.start();
        Dialog crash = ShadowDialog.getLatestDialog();
        assertTrue(crash.isShowing());

        // Checking for updates answers with a MessageDialog built from the server's offer, and
        // "No" declines it.
        crash.findViewById(R.id.crashDialog_checkForUpdate_b).performClick();
        AppStart.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        MessageDialog prompt = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("Version 9.9 - 99999 is available, Proceed ?", prompt.messageView.getText().toString());
        AppStart.click(prompt, "No");

        crash.findViewById(R.id.crashDialog_resetSetting_b).performClick();
        assertTrue(AppStart.started(next, ExplorerManageAppDataActivity.class));

        crash.findViewById(R.id.crashDialog_report_b).performClick();
        BugReportDialog report = (BugReportDialog) ShadowDialog.getLatestDialog();
        assertEquals("IllegalStateException",
                ((TextView) report.findViewById(R.id.bugReportDialog_errorType_tv)).getText().toString());
        report.cancel();

        // Continue using closes the dialog and drops the saved exception, and the activity's
        // playerView exists.
        crash.findViewById(R.id.crashDialog_contUsing_b).performClick();
        AppStart.idle(100);
        assertFalse(crash.isShowing());
        assertFalse(CrashReporter.hasLastException(app));
        assertNotNull(next.playerView);
    }

    /**
     * What a new process has: the platform's last-resort handler behind ACRA's, and crash capture
     * set up by the Application (Robolectric keeps static state from earlier tests).
     */
    private static void newProcess(Application app) {
        ErrorReporter acra = ACRA.getErrorReporter();
        // The handler that ACRA hands on to becomes a no-op, so the exception goes no further than
        // ACRA.
        ReflectionHelpers.setField(acra, "mDfltExceptionHandler", (Thread.UncaughtExceptionHandler) (t, e) -> { });
        Thread.setDefaultUncaughtExceptionHandler(acra);
        // Clearing the static flag lets init set crash capture up again.
        ReflectionHelpers.setStaticField(CrashReporter.class, "initialized", false);
        CrashReporter.init(app);
    }
}
