/*
 * Cancel button handler for a server search. A finished progress dialog only sets the task's
 * cancel flag; otherwise the task's cancel(false) runs. In both cases a non-null socket is closed.
 */
package dorlemex.Explorer.Server;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
		final ServerSearchTask task;

		CancelClickListener2(ServerSearchTask serverSearchTask) {
			super();
			this.task = serverSearchTask;
		}

		@Override
		public void onClick(View view) {
			if (this.task.progressDialog.finished) {
				this.task.cancelFlag = true;
			} else {
				this.task.cancel(false);
			}
			if (this.task.socket != null) {
				this.task.socket.close();
			}
		}
	}
