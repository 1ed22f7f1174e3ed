/*
 * Tests the update check against a local WebServer on port 80 that serves an UpdateFile holding a
 * version code, a version name and a page address. The check is started from the settings entry,
 * called directly, or offered at startup once the first-run date is backdated. The @After method
 * stops the server, so each test must create it first.
 */
package dorlemex.Explorer.Base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Date;

import app.GaltaVia.AppStart;
import app.GaltaVia.GaltaViaActivity;
import dorlemex.dialog.MessageDialog;
import webserver.UpdateFile;
import webserver.WebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * Each test sets this field and stopServer stops it afterwards, so port 80 is free again for
     * the next test.
     */
    private WebServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void settingsEntryPromptsForANewerVersionAndOpensItsPage() throws IOException {
        // The prompt joins this file's name and code: name 9.9 and code 99999 read as "Version 9.9
        // - 99999".
        server = new WebServer(80, new UpdateFile(99999, "9.9", "http://www.vendor.example/new"));
        AppStart.start();
        BCExplorerPreferenceActivity settings = Robolectric.buildActivity(BCExplorerPreferenceActivity.class,
                new Intent().putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT,
                        BCExplorerPreferenceActivity$GeneralPreferenceFragment.class.getName())).setup().get();
        AppStart.idle(100);
        Preference entry = settings.generalScreen.findPreference("checkForUpdate_p");
        // The entry's listener is called directly, as a click on that row of the settings list
        // would call it.
        entry.getOnPreferenceClickListener().onPreferenceClick(entry);
        MessageDialog prompt = awaitPrompt("Version 9.9 - 99999 is available, Proceed ?");
        AppStart.click(prompt, "Yes");
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://www.vendor.example/new", page.getDataString());
    }

    @Test
    public void sameVersionIsReportedAsTheLatest() throws IOException {
        // Code 6587 and name 3.3.2 are expected to match the running build, so the check finds
        // nothing newer.
        server = new WebServer(80, new UpdateFile(6587, "3.3.2", "http://www.vendor.example/new"));
        GaltaViaActivity main = AppStart.start();
        dorlemex.Explorer.Storage.ExplorerUtils.checkForUpdate(main);
        AppStart.waitFor(() -> "Using latest version".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void startAfterFourWeeksOffersTheCheck() throws IOException {
        server = new WebServer(80, new UpdateFile(99999, "9.9", "http://www.vendor.example/new"));
        // The date is 29 days before now: 29 × 24 × 3600 × 1000 = 2,505,600,000 ms, which is
        // beyond the int range, so the first factor is a long.
        AppSettings.setFirstRunDate(new Date(System.currentTimeMillis() - 29L * 24 * 3600 * 1000));
        MessageDialog offer = null;
        // Allows up to four starts. Any other dialog in the way is answered with its positive
        // button or dismissed. The loop stops at the first start that shows the four-week offer.
        for (int start = 0; start < 4 && offer == null; start++) {
            AppStart.start();
            Dialog shown = ShadowDialog.getLatestDialog();
            if (shown instanceof MessageDialog && ((MessageDialog) shown).messageView.getText().toString()
                    .startsWith("It's been more than 4 weeks")) {
                offer = (MessageDialog) shown;
            } else if (shown instanceof AlertDialog) {
                ((AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            } else if (shown != null) {
                shown.dismiss();
            }
        }
        assertNotNull(offer);
        AppStart.click(offer, "Yes");
        awaitPrompt("Version 9.9 - 99999 is available, Proceed ?");
        // Accepting the offer also resets the first-run date to the present, checked here as
        // within the last 60000 ms.
        assertTrue(AppSettings.getFirstRunDate().getTime() > System.currentTimeMillis() - 60000);
    }

    /**
     * Polls until the newest dialog is a MessageDialog whose message equals text exactly, then
     * returns that dialog.
     */
    private static MessageDialog awaitPrompt(String text) {
        AppStart.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                && ((MessageDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString().equals(text));
        return (MessageDialog) ShadowDialog.getLatestDialog();
    }
}
