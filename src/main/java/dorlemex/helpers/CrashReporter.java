/*
 * Wraps ACRA error reporting for the app: init configures ACRA once per process, adds root,
 * version, package and installer details as custom data and registers a pre-crash handler, while
 * the report methods make sure init has run before handing throwables to ACRA silently. The
 * initialized flag, guarded by lock, and the reportedKeys set are static state shared by every
 * caller. Custom data is attached to a report by putting keys before the report call and removing
 * them after it. Saved crashes live in the private file LastException, which hasLastException,
 * showCrashDialog, saveException and deleteLastException all use.
 */
package dorlemex.helpers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.acra.ACRA;
import org.acra.ACRAConfiguration;
import org.acra.PreCrashHandler;

import dorlemex.Exceptions.ExplorerException;
import dorlemex.contracts.ReportProvider;
import dorlemex.compat.MiscCompat;
import dorlemex.appdata.Preferences;
import dorlemex.dialog.BugReportDialog;
import dorlemex.dialog.BaseDialog;
import dorlemex.callbacks.CountListener;
import dorlemex.model.CrashReport;
import dorlemex.resources.DialogResources;
import dorlemex.resources.LayoutResources;
import dorlemex.resources.ViewIds;
import dorlemex.util.RootChecker;

public final class CrashReporter {
    private final static Object lock = "";

    /**
     * Set by recordIntentAction to the first non-empty action it sees, after which later calls add
     * nothing.
     */
    static String intentAction;
    /**
     * True once init has claimed the one-time setup; read and written under lock.
     */
    static boolean initialized = false;


    public static boolean hasLastException(Context c) {
        return Intents.fileExists(c, "LastException");
    }

    /**
     * Builds the dialog offered after a saved crash, reading LastException into a CrashReport to
     * decide which buttons show. The out-of-memory hint appears only when the saved exception
     * class is OutOfMemoryError, and the update button only when canUpdate is true. If building
     * the dialog throws, the error is logged and reported and updateCountListener.onCount(1) is
     * called, so the caller is still notified without a dialog.
     */
    public static void showCrashDialog(final Activity activity, boolean canUpdate, final CountListener updateCountListener) {
        try {
            final BaseDialog dialog = new BaseDialog(activity,DialogResources.DialogBlack);
            dialog.setTitle("App Info");
            dialog.setContentView(LayoutResources.crash_dialog);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            Button vReportToManuf = (Button)dialog.findViewById(ViewIds.crashDialog_reportToManufacter_b);
            Button vContinue = (Button) dialog.findViewById(ViewIds.crashDialog_contUsing_b);
            Button vReport = (Button) dialog.findViewById(ViewIds.crashDialog_report_b);
            Button vCheckForUpdates = (Button) dialog.findViewById(ViewIds.crashDialog_checkForUpdate_b);
            Button vDeleteSettings = (Button) dialog.findViewById(ViewIds.crashDialog_resetSetting_b);
            Button vHint = (Button) dialog.findViewById(ViewIds.crashDialog_outOfMemory_b);
            CrashReport report = new CrashReport(activity.getApplicationContext(), "LastException");
            if (!canUpdate) {
                vCheckForUpdates.setVisibility(View.GONE);
            }
            if (report != null && CrashReport.simpleName(OutOfMemoryError.class).equalsIgnoreCase(report.exceptionClass)) {
                vHint.setVisibility(View.VISIBLE);
            } else {
                vHint.setVisibility(View.GONE);

            }
            // For a preload crash every option except continue and the manufacturer report is
            // hidden, overriding the visibility chosen above.
            if(report.isPreloadCrash()){
                //Show only Report bug to manufacturer option
                vReportToManuf.setVisibility(View.VISIBLE);
                vReport.setVisibility(View.GONE);
                vCheckForUpdates.setVisibility(View.GONE);
                vDeleteSettings.setVisibility(View.GONE);
                vHint.setVisibility(View.GONE);
                vReportToManuf.setText(TextUtils2.styleAfterNewline(activity, DialogResources.SecondLineTextInfo, "Report To Sony\nThis bug is in Sony Lollipop Update, press to report to Sony"));
            }
            // Each label is restyled so the text after its newline gets the secondary style.
            vContinue.setText(TextUtils2.styleAfterNewline(activity, DialogResources.SecondLineTextInfo, vContinue.getText().toString()));
            vReport.setText(TextUtils2.styleAfterNewline(activity, DialogResources.SecondLineTextInfo, vReport.getText().toString()));
            vCheckForUpdates.setText(TextUtils2.styleAfterNewline(activity, DialogResources.SecondLineTextInfo, vCheckForUpdates.getText().toString()));
            vDeleteSettings.setText(TextUtils2.styleAfterNewline(activity, DialogResources.SecondLineTextInfo, vDeleteSettings.getText().toString()));
            vHint.setText(TextUtils2.styleAfterNewline(activity, DialogResources.SecondLineTextInfo, vHint.getText().toString()));
            vReportToManuf.setOnClickListener(new BugReportClickListener(report, activity));
            vContinue.setOnClickListener(new DismissClickListener(dialog));
            vReport.setOnClickListener(new PromptClickListener(activity, report, dialog));
            vCheckForUpdates.setOnClickListener(new CheckForUpdateClickListener(updateCountListener));
            vHint.setOnClickListener(new TaskManagerHintListener());
            vDeleteSettings.setOnClickListener(new ResetSettingsClickListener(updateCountListener));
            dialog.setCloseListener(new DialogCancelListener(activity, updateCountListener));
            dialog.show();
        } catch (Exception e) {
            UiHelper.logException(e);
            CrashReporter.reportThrowable(e);
            updateCountListener.onCount(1);
        }

    }

    static boolean deleteLastException(final Context context) {
        return context.deleteFile("LastException");
    }

    /**
     * Displays Dialog describing the Exception message provided (This method doesn't report exceptions to the server, just use for display)
     *
     * @param c         Context
     * @param errorName Name of the error dialog
     * @param message   Message of the error
     */
    public static BugReportDialog showMessageDialog(final Context c, final String errorName, final String message) {
        CrashReport r = new CrashReport(null, errorName, message, c.getApplicationContext());
        return showErrorDialog(c, r, true);
    }

    /**
     * With showDialog false the dialog is built but not shown, leaving the caller to show it.
     */
    public static BugReportDialog showErrorDialog(final Context c, final CrashReport r, boolean showDialog) {
        final BugReportDialog vDialog = new BugReportDialog(c, r);
        if (showDialog) {
            vDialog.show();
        }
        return vDialog;
    }

    /**
     * Null or empty messages are skipped, so an existing value under the same key is kept rather
     * than cleared.
     */
    public static void addCustomData(String key, String message) {
        if (!TextUtils.isEmpty(message)) {
            ACRA.getErrorReporter().putCustomData(key, message);
        }
    }

    public static void removeCustomData(String key) {
        ACRA.getErrorReporter().removeCustomData(key);
    }

    public static void recordIntentAction(Activity context) {
        if (TextUtils.isEmpty(intentAction)) {
            String action = AppUtils.getIntentAction(context);
            if (!TextUtils.isEmpty(action)) {
                addCustomData("Intent Action", action);
                intentAction = action;
            }
        }
    }

    /**
     * The flag is claimed inside lock and the rest runs outside it, so only the first call does
     * the setup. An Application that implements ReportProvider and returns a configuration has it
     * set before ACRA.init; otherwise ACRA.init runs without setting a configuration.
     */
    public static void init(Application a) {
        synchronized (lock) {
            if (initialized) {
                return;
            }

            initialized = true;
        }

        // This local flag shadows the static one and only records whether the ReportProvider path
        // already called ACRA.init.
        boolean initialized = false;
        ACRAConfiguration config = null;
        if (a instanceof ReportProvider) {
            config = ((ReportProvider) a).getReporter();
            if (config != null) {
                ACRA.setConfig(config);
                ACRA.init(a);
                initialized = true;
            }
        }


        if (!initialized) {
            ACRA.init(a);
        }

        PreCrashHandler.register(new CrashHandler(a));
        ACRA.getErrorReporter().putCustomData("IsRooted", new StringBuilder().append(RootChecker.isRooted()).toString());

        // Failures while reading package details are reported silently and posted to the UI
        // instead of stopping startup; the installer is queried only for a non-empty package name
        // on Eclair or later.
        try {
            PackageManager mgr = a.getPackageManager();
            String pkgName = a.getPackageName();

            ACRA.getErrorReporter().putCustomData("VersionCode", Integer.toString(AppUtils.getVersionCode()));
            ACRA.getErrorReporter().putCustomData("PackageName", pkgName);
            if (!TextUtils.isEmpty(pkgName)) {
                int apiLevel = Build.VERSION.SDK_INT;
                if (apiLevel >= Build.VERSION_CODES.ECLAIR) {
                    String installer = MiscCompat.getInstallerPackage(mgr, pkgName);
                    ACRA.getErrorReporter().putCustomData("PackageInstaller", installer);
                }
            }
        } catch (Exception e) {
            ACRA.getErrorReporter().handleSilentException(e);
            UiHelper.postException(e);
        }

        Logger.logInfo("ACRA Initiated");

    }

    /**
     * Lets report methods run before the app called init, using the application from AppUtils; the
     * check and call happen under lock, which init then takes again reentrantly.
     */
    private static void ensureInitialized() {
        synchronized (lock) {
            if (!initialized) {
                init(AppUtils.getApplicationListener());
            }
        }
    }

    public static void reportError(String message) {
        reportThrowable(new ExplorerException(message));
    }

    public static boolean reportErrorOnce(String message, String prefKey, boolean persist) {
        ExplorerException exception = new ExplorerException(message);
        return reportExceptionOnce(exception, prefKey, persist);

    }

    /**
     * Test builds also show the message as a long toast and print the stack trace; every build
     * then sends the throwable to ACRA without crashing the app.
     */
    public static void reportThrowable(Throwable exception) {
        if (AppUtils.isTestBuild()) {
            UiHelper.postLongToast("DEV : " + exception.getMessage());
            exception.printStackTrace();
        }
        ensureInitialized();
        ACRA.getErrorReporter().handleSilentException(exception);
    }

    /**
     * putCustomData runs before the report and removeCustomData on the same key
     * runs after it. Keep this order so the data is in place while the report is built.
     */
    public static void reportExceptionWithData(String key, String data, Throwable e) {
        ACRA.getErrorReporter().putCustomData(key, data);
        reportThrowable(e);
        ACRA.getErrorReporter().removeCustomData(key);
    }

    /**
     * All map entries are attached before the report and removed after it, as
     * reportExceptionWithData does for one key; a value already stored under any of those keys is
     * removed as well.
     */
    public static void reportExceptionWithMap(HashMap<String, String> map, Throwable e) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            ACRA.getErrorReporter().putCustomData(entry.getKey(), entry.getValue());
        }
        reportThrowable(e);
        for (String key : map.keySet()) {
            ACRA.getErrorReporter().removeCustomData(key);

        }
    }

    /**
     * Same put, report, remove order, but the report goes through reportExceptionOnce, so the data
     * is put and removed even when the report is skipped.
     */
    public static void reportExceptionWithDetails(String key, String data, Throwable e, String prefKey, boolean persistAction) {
        ACRA.getErrorReporter().putCustomData(key, data);
        reportExceptionOnce(e, prefKey, persistAction);
        ACRA.getErrorReporter().removeCustomData(key);
    }

    /**
     * Keys already reported in this process when persistence is off; the set empties on restart.
     */
    static HashSet<String> reportedKeys = new HashSet<String>();

    /**
     * Returns true only when this call sent the report. With persistAction the key is a
     * Preferences flag, so it stays reported across restarts; otherwise it lives in reportedKeys
     * for the process only. Two calls with key "x" and persistAction false report once, returning
     * true then false.
     */
    public static boolean reportExceptionOnce(Throwable e, String prefKey, boolean persistAction) {
        boolean dealt;
        boolean handled;
        if (persistAction) {
            handled = Preferences.getBoolean(prefKey, false);
        } else {
            handled = CrashReporter.reportedKeys.contains(prefKey);
        }
        if (!handled) {
            dealt = true;
            reportThrowable(e);
            if (persistAction) {
                Preferences.putBoolean2(prefKey, true);
            } else {
                CrashReporter.reportedKeys.add(prefKey);
            }
        } else {
            dealt = false;
        }

        return dealt;
    }

    /**
     * Stores the report in the LastException file that hasLastException and showCrashDialog read
     * back.
     */
    public static CrashReport saveException(final Throwable ex, final String message, final Context context) {
        final CrashReport r = new CrashReport(ex, message, "", context);
        r.save(context, "LastException");
        return r;
    }
    /**
     * Prints the full stack trace, including causes, into an in-memory buffer and returns it as a
     * string.
     */
    public static String stackTraceToString(final Throwable exception) {
        final StringWriter writer = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(writer);
        exception.printStackTrace(printWriter);
        String stackTrace = writer.toString();
        Intents.closeQuietly(writer);
        return stackTrace;
    }
}
