/*
 * Shows a toast telling the user to use a task manager to see all running apps.
 */
package dorlemex.helpers;

import android.view.View;

class TaskManagerHintListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		UiHelper.makeLongToast("Please use a task manager to view all the running apps.");
	}
}
