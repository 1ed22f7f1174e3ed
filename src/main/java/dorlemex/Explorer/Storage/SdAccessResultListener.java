/*
 * Handles the result of the document-tree picker launched for a storage location. On success the
 * chosen tree URI is stored on the location. If the location accepts it, the permission is made
 * persistent when the checkbox is ticked, the dialog closes and the follow-up action runs.
 */
package dorlemex.Explorer.Storage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;

import dorlemex.callbacks.ActivityResultListener;
import dorlemex.callbacks.Action;
import dorlemex.compat.StorageCompat;
import dorlemex.dialog.BaseDialog;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.UiHelper;
import dorlemex.IO.StorageLocation;

class SdAccessResultListener implements ActivityResultListener {

	final SdInstructionsClickListener clickListener;
	private final StorageLocation location;
	private final CheckBox checkBox;
	private final Activity activity;
	private final BaseDialog dialog;
	private final Action action;

	SdAccessResultListener(SdInstructionsClickListener listener,
			StorageLocation location, CheckBox checkBox, Activity activity, BaseDialog dialog, Action action) {
		clickListener = listener;
		this.location = location;
		this.checkBox = checkBox;
		this.activity = activity;
		this.dialog = dialog;
		this.action = action;

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed picker results are ignored, and the dialog stays open.
		if (resultCode == Activity.RESULT_OK) {
			try {
				Uri uri = data.getData();
				boolean isLocationOk = this.location.setTreeUri(uri);
				if (isLocationOk) {
					if (this.checkBox.isChecked()) {
						StorageCompat.takePersistableUriPermission2(activity, uri);
					}
					dialog.dismiss();
					UiHelper.makeLongToast("Permission granted successfully");
					if(action != null)
						action.perform();
				} else {
					// A tree the location rejects keeps the dialog open so the user can pick
					// again.
					UiHelper.makeLongToast("Please select the proper External Storage");
				}
			} catch (Exception e) {
				// Any exception, including one from a null result intent, is logged and reported
				// rather than propagated.
				UiHelper.logException(e);
				CrashReporter.reportThrowable(e);
			}
		}
	}

}
