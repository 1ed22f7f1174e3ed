/*
 * Receives update-check stream events. Each line is shown as a toast, and opening posts
 * UpdatePromptRunnable to the main handler. The pause event reports that the latest version is in
 * use, and closing does nothing.
 */
package dorlemex.Explorer.Storage;

import android.content.Context;

import dorlemex.appdata.UpdateChecker;
import dorlemex.callbacks.StreamListener;
import dorlemex.helpers.AppUtils;
import dorlemex.helpers.UiHelper;

class UpdateTaskListener implements StreamListener {
	final UpdateCheckTask updateTask;
	private final UpdateChecker checker;
	private final Context context;

	UpdateTaskListener(UpdateCheckTask updateTask, UpdateChecker checker,
			Context context) {
		this.updateTask = updateTask;
		this.checker = checker;
		this.context = context;
	}

	@Override
	public void onLine(String line) {
		UiHelper.postCustomToast(line);
	}

	@Override
	public void onOpen() {
		AppUtils.mainHandler.post(new UpdatePromptRunnable(this, checker, context));
	}

	@Override
	public void onPause() {
		UiHelper.postLongToast("Using latest version");
	}

	@Override
	public void onClose() {

	}
}
