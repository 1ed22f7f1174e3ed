/*
 * Application class of the free build. It gives BaseApplication fixed values and factories:
 * GaltaViaActivity as the main activity, BCAudioPlayerActivityFree as the receiver class, a new
 * ProFeatureGate as the startup screen, a new PlaylistLimitDialog as the notifier, and explorer
 * pages on request.
 */
package app.GaltaVia;

import android.app.Activity;

import app.audioplayer.PlayerBackend;

import dorlemex.helpers.Intents;
import dorlemex.Explorer.Base.ActionHandler;
import dorlemex.Explorer.Base.BaseApplication;
import dorlemex.Explorer.Base.ExplorerInfo;
import dorlemex.Explorer.Base.ExplorerView;
import dorlemex.Explorer.Server.PlaylistLimitDialog;
import dorlemex.Explorer.Server.ProFeatureGate;
import dorlemex.Explorer.Server.SecondarySession;
import dorlemex.Explorer.Phone.PhoneExplorerBase;
import dorlemex.Explorer.Storage.FileOperations;
import dorlemex.appdata.LifecycleActivity;

import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "")
public final class WifiPCFileExplorerApplicationFree extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public String getLogTag() {
        return "http://www.vendor.example/L/12";
    }

    @Override
    public int getVersionCode() {
        return 6587;
    }

    @Override
    protected Class getMainActivityClass() {
        return GaltaViaActivity.class;
    }

    @Override
    protected String getFileProviderAuthority() {
        return "bc.localfileprovider";
    }

    /**
     * Static helper that opens the developer page for the given activity through
     * Intents.openDeveloperPage.
     */
    public static void startFrom(Activity activity) {
        Intents.openDeveloperPage(activity);
    }

    /**
     * selected.type picks the page: 1 gives PhoneExplorerBase and 0 gives SecondarySession, both
     * built with override, false and the entry's uuid. Any other type returns null, which callers
     * must handle.
     */
    @Override
    public ExplorerView createPage(LifecycleActivity activity, int topMargin, ExplorerInfo selected, boolean override) {
        if (selected.type == 1) {
            return new PhoneExplorerBase(activity, topMargin, override, false, selected.uuid);
        }
        if (selected.type == 0) {
            return new SecondarySession(activity, topMargin, override, false, selected.uuid);
        }
        return null;
    }

    @Override
    protected String getPrefKeyPrefix() {
        // The prefix is the whole text of the raw resource eulafree, read by readRawResource with
        // flag true.
        return FileOperations.readRawResource(getResources(), R.raw.eulafree, true);
    }

    @Override
    public Class getReceiverClass() {
        return BCAudioPlayerActivityFree.class;
    }

    @Override
    public ActionHandler getStartupScreen() {
        return new ProFeatureGate();
    }

    @Override
    public PlayerBackend getNotifier() {
        return new PlaylistLimitDialog();
    }
}
