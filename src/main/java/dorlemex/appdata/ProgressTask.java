/*
 * Runs a background conversion under a modal progress dialog. callback.onEmpty fires before the
 * work starts, callback.convert does the work off the UI thread, and callback.onObject receives
 * the result, or callback.onDone is called on cancellation. Progress updates are tagged arrays:
 * type 0 replaces the dialog message and type 1 adds a numbered line. Cancelling the task also
 * cancels every member of the shared ProgressGroup.
 */
package dorlemex.appdata;

import android.content.Context;

import dorlemex.callbacks.ObjectListener;
import dorlemex.dialog.ProgressDialog;
import dorlemex.helpers.CompatAsyncTask;
import dorlemex.model.ProgressGroup;

public class ProgressTask extends CompatAsyncTask {
	String message;
	public ObjectListener callback;
	public Context context;
	ProgressGroup cancellationSignal= new TaskProgressCallback(this, this);
	private ProgressDialog progressDialog;
	public ProgressTask(Context context, String message, boolean showCancel,
						ObjectListener callback) {
		progressDialog = new ProgressDialog(context, message, null, "Cancel");
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		if (showCancel) {
			progressDialog.setOptionClickListener(new CancelClickListener(this));
		}
		this.message = message;
		this.callback = callback;
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		progressDialog.setMessage(message);
		progressDialog.show();
		callback.onEmpty();
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Object results) {
		callback.onObject(results);
		if (progressDialog.getWindow() != null) {
			progressDialog.dismiss();
		}
	}

	public ProgressGroup getCancellationSignal() {
		return cancellationSignal;
	}

	@Override
	public boolean cancelTask(boolean mayInterruptIfRunning) {
		progressDialog.setOptionText("Cancelling...");
		// The task is cancelled before the group, and the task's own cancel result is what gets
		// returned.
		boolean r = super.cancelTask(mayInterruptIfRunning);
		cancellationSignal.cancelAll();
		return r;
	}
	@Override
	protected void onCancelled() {
		callback.onDone();
		if (progressDialog.getWindow() != null) {
			progressDialog.dismiss();
		}
	}
	@Override
	protected void onProgressUpdate(Object... values) {
		// values[0] selects the kind of update. For example, {1, 3, "Copying"} calls addLine(3,
		// "Copying"), {0, "Done"} replaces the message, and any other type is ignored.
		int p = Integer.parseInt(values[0].toString());
		if (p == 0) {
			progressDialog.setMessage(values[1].toString());
		} else if (p == 1) {
			progressDialog.addLine(Integer.parseInt(values[1].toString()),
					values[2].toString());
		}
	}

	/**
	 * A type 1 update (a numbered line) sent from outside the task, by its progress group.
	 */
	void publishProgress(int type, int current, String message) {
		publishProgress(new Object[] { type, current, message });
	}

	public void updateMessage(String msg) {
		// Sends {0, msg}, the type 0 form that replaces the dialog message.
		publishProgress(0, msg);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return callback.convert(params);
	}
}
