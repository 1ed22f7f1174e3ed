/*
 * Checks the bug-report form on submit and sends it, with a ReportCallback for the reply; both
 * fields are trimmed first.
 */
package dorlemex.dialog;

import android.content.Context;
import android.view.View;

import dorlemex.ui.BugReportLauncher;
import dorlemex.helpers.TextUtils2;
import dorlemex.helpers.UiHelper;
import dorlemex.helpers.ViewAnimations;
import dorlemex.model.CrashReport;

class SubmitClickListener implements View.OnClickListener {
	final BugReportDialog form;
	private final boolean skipCheck;
	private final Context context;
	private final CrashReport sender;

	SubmitClickListener(BugReportDialog form, boolean skipCheck, Context context, CrashReport sender) {
		this.form = form;
		this.skipCheck = skipCheck;
		this.context = context;
		this.sender = sender;
	}

	@Override
	public void onClick(View v) {

		String senderMail = this.form.senderEmailEditText.getText().toString().trim();
		String message = this.form.moreInfoEditText.getText().toString().trim();

		// check if the message is sufficient
		if (!skipCheck && !message.contains("BCBRJFL-") && (message.length() < 20 || TextUtils2.countWords(message) < 10)) {
			// Reached when skipCheck is false, the message lacks "BCBRJFL-", and it has under 20
			// characters or under 10 words: 30 characters in 6 words is rejected.
			UiHelper.makeLongToast("Please write proper details");

			ViewAnimations.shakeView(this.form.moreInfoEditText, true);
		} else {
			BugReportLauncher.send(context, senderMail, this.sender, message, new ReportCallback(this, context));
		}
	}
}
