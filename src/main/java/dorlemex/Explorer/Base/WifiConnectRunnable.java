/*
 * Builds and shows the licence dialog for the activity, using the app name string and the app's
 * pref-key prefix. Any exception while building it is reported to CrashReporter and logged, and
 * then no dialog is shown. A RefreshTrigger becomes the dialog's listener and a CancelListener
 * handles cancel.
 */
package dorlemex.Explorer.Base;

import dorlemex.Explorer.Storage.ExplorerUtils;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.UiHelper;

class WifiConnectRunnable implements Runnable {

    final ExplorerBaseActivity explorer;

    WifiConnectRunnable(ExplorerBaseActivity explorer) {
        this.explorer = explorer;
    }

    @Override
    public void run() {
        EulaDialog dialog;
        try {
            // The dialog is not built once the activity is closing.
            if (explorer.isClosing()) {
                return;
            }
            dialog = new EulaDialog(explorer, explorer
                    .getResources().getString(ResourceIds.bc_wifi_app_name),
                    ExplorerUtils.getApp().getPrefKeyPrefix());
        } catch (Exception e) {
            CrashReporter.reportThrowable(e);
            UiHelper.logException(e);
            return;
        }
        // Both listeners are attached before show, so a cancel right after showing still reaches
        // CancelListener. Exceptions from these three calls fall outside the try block.
        dialog.setListener(new RefreshTrigger(this));
        dialog.setOnCancelListener(new CancelListener(this));
        dialog.show();
    }

}
