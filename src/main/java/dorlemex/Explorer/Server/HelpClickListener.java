/*
 * Opens tutorial number 1 through the connect task's fragment on every click, without throttling.
 */
package dorlemex.Explorer.Server;

import android.view.View;


class HelpClickListener implements View.OnClickListener {
		final ConnectTask2 task;

		HelpClickListener(ConnectTask2 task) {
			super();
			this.task = task;
		}

		@Override
		public void onClick(View view) {
			this.task.fragment.showTutorial(1);
		}
	}
