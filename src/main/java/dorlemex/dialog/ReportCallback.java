/*
 * Handles the bug-report reply, read as "code|message". Code 1 shows the message in a dialog,
 * saves the entered e-mail and dismisses the form if it still has a window; code 0 toasts it;
 * other codes do nothing. A non-numeric code, or code 0 or 1 with no text after it, is toasted raw
 * and reported; errors are ignored.
 */
package dorlemex.dialog;

import android.content.Context;

import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.UiHelper;
import dorlemex.callbacks.ErrorListener;
import dorlemex.appdata.Preferences;

class ReportCallback implements ErrorListener {
	final SubmitClickListener owner;
	private final Context context;

	ReportCallback(SubmitClickListener owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onError(Exception e) {
	}
	
	@Override
	public void onResult(Object result) {

		if (result != null) {
			String msg = result.toString();

			String[] s = msg.split("\\|");
			try {
				int resCode = Integer.parseInt(s[0]);

				if (resCode == 1) {

					UiHelper.showOkDialog("Bug Report", s[1], this.context, null);

					// put the sender email in preference
					Preferences.setLastBugReportEmail(this.owner.form.senderEmailEditText.getText().toString());
					if (this.owner.form.getWindow() != null)
						this.owner.form.dismiss();
				} else if (resCode == 0) {
					UiHelper.showCustomToast(s[1]);
				}
			} catch (Exception e) {

				UiHelper.makeLongToast(result.toString());

				CrashReporter.reportThrowable(e);
			}

		}
	}
}
