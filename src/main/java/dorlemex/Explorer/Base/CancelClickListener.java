/*
 * Click handler for a file-select screen's cancel control: it sets RESULT_CANCELED before
 * finishing, so the caller gets the cancelled result when the activity closes.
 */
package dorlemex.Explorer.Base;

import android.app.Activity;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final BaseFileSelectActivity activity;
	CancelClickListener(BaseFileSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
