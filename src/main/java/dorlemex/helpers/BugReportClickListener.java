/*
 * Masks package and class names in a crash report's stack trace and offers the masked text through
 * a text share chooser.
 */
package dorlemex.helpers;

import android.app.Activity;
import android.view.View;

import dorlemex.model.CrashReport;

class BugReportClickListener implements View.OnClickListener {
	private final CrashReport report;
	private final Activity activity;
	
	BugReportClickListener(CrashReport report, Activity activity) {
		this.report = report;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Order matters here. "dorlemex.Explorer." is replaced before the shorter "dorlemex.", and
		// the bare "Explorer" goes last, so "WifiExplorer" becomes "XX" rather than "WifiCC".
		String obfsText = report.stackTrace
		.replace("dorlemex.Explorer.", "XXXXX.XXXX.")
		.replace("dorlemex.", "XXXXX.")
		.replace("WifiExplorer", "XX")
		.replace("WifiPCExplorer", "XXX")
		.replace("WifiPCFileExplorer", "CCC")
		.replace("Explorer", "CC");
		Intents.shareText(activity, "Send Bug Through", "Bug inside Resources.toPreloadCookie", obfsText);
	}
}
