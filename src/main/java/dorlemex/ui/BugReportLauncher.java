/*
 * Starts a crash-report upload by giving a ReportSender, which does the network call and result
 * handling, to a ProgressTask labelled "Sending...".
 */
package dorlemex.ui;

import android.content.Context;

import dorlemex.callbacks.ErrorListener;
import dorlemex.appdata.ProgressTask;
import dorlemex.model.CrashReport;

public class BugReportLauncher
{
	public static void send(final Context context, final String email, final CrashReport report, final String moreInfo, final ErrorListener callback)
	{
		ProgressTask pt = new ProgressTask(context, "Sending...", true, null);
		// The argument order (report, email, moreInfo, callback) must match the ReportSender
		// constructor's parameter order.
		pt.callback = new ReportSender(report, email, moreInfo, callback);
		pt.executeNoArgs();
	}

}
