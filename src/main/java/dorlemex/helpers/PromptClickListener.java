/*
 * On click, opens the bug report dialog for the stored crash report and, when one is shown,
 * attaches a DialogDismissListener built from this listener and the original dialog.
 */
package dorlemex.helpers;

import android.content.Context;
import android.view.View;

import dorlemex.dialog.BaseDialog;
import dorlemex.dialog.BugReportDialog;
import dorlemex.model.CrashReport;

class PromptClickListener implements View.OnClickListener {
    private final Context context;
    private final CrashReport crashReport;
    private final BaseDialog dialog;

    PromptClickListener(Context context, CrashReport crashReport, BaseDialog dialog) {
        this.context = context;
        this.crashReport = crashReport;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        final BugReportDialog reportDialog = CrashReporter.showErrorDialog(context, crashReport,
                true);
        // showErrorDialog can return null, and in that case no dismiss listener is set.
        if (reportDialog != null)
            reportDialog.setDismissListener(new DialogDismissListener(this, dialog));
    }
}
