package dorlemex.Activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import dorlemex.callbacks.DialogClickListener;
import dorlemex.dialog.BugReportDialog;
import dorlemex.helpers.CrashReporter;
import dorlemex.model.CrashReport;

/**
 * Hosts the bug report dialog for screens that start it by intent; the caller's intent action and
 * developer message go into the report. Closing the dialog closes this activity.
 */
public class ReportBugActivity extends Activity implements DialogClickListener {
	BugReportDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		CrashReport report = new CrashReport(null, intent.getStringExtra("Calling_Activity_Intent_Action"),
				intent.getStringExtra("DevMessage"), this);
		this.dialog = CrashReporter.showErrorDialog(this, report, true);
		this.dialog.setCloseListener(this);
	}

	@Override
	public void onDialogClick(DialogInterface dialogInterface) {
		finish();
	}
}
