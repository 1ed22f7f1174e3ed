/*
 * Background task that waits for a reply on the owner's connection and hands the received bytes to
 * the owner. A busy progress modal with a Disconnect button is shown while it waits. Its tri-state
 * result drives finishConnect: true delivers the data, false only cleans up, and null sends the
 * owner back to the server list. A wake lock taken at construction and the owner's explorer-busy
 * flag are released both on completion and on cancel.
 */
package dorlemex.Explorer.Server;

import android.content.Context;
import android.os.PowerManager;

import dorlemex.Exceptions.FatalException;
import dorlemex.helpers.CompatAsyncTask;
import dorlemex.helpers.Logger;
import dorlemex.helpers.UiHelper;

public class ConnectTask3 extends CompatAsyncTask {

	final WifiServerExplorer owner;

	/**
	 * Holds the received bytes until finishConnect passes them to onResponse, then is cleared.
	 */
	byte[] data;
	private PowerManager.WakeLock wakeLock;

	public ConnectTask3(WifiServerExplorer wifiServerExplorer, Context context) {

		owner = wifiServerExplorer;
		// The wake lock is acquired when the task is built, not when it runs, and is released only
		// if still held.
		wakeLock = ((PowerManager) owner.host.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "WPCFEWakeLockTag4");
		wakeLock.acquire();

	}

	protected Boolean fetchData(Void... params) {

		int timeout = owner.connection.timeout;
		try {
			// Raises the timeout for this receive only; the finally block restores the saved value
			// unless the connection was cleared in the meantime.
			owner.connection.timeout = 120;
			data = owner.connection.receive();
			if (data != null) {
				return true;
			}
			// Rethrows the connection's stored error to pick the result: a FatalException falls
			// through to return null, and any other exception returns false. A null error turns
			// into a NullPointerException, which also returns false.
			throw owner.connection.getLastError();
			
		} catch (FatalException ex) {
			// Errors are posted only if the task was not cancelled, so a user disconnect shows no
			// error.
			if (!isCancelled()) {
				UiHelper.postException(ex);
			}
		} catch (Exception ex) {
			if (!isCancelled()) {
				UiHelper.postException(ex);
			}

			return false;
		} finally {
			if (owner.connection != null) {
				owner.connection.timeout = timeout;
			}
		}

		// Reached only after a FatalException; null makes finishConnect return to the server list.
		return null;
	}

	@Override
	protected void onCancelled() {

		owner.setBusyState(false);
		Logger.logError("cancelled called");
		owner.refreshLayout.setRefreshing(false);
		owner.progressModal.hide();
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
		owner.setExplorerBusy(false);

	}

	protected void finishConnect(Boolean success) {

		Logger.logError("onPostExecute called" + success);
		owner.progressModal.hide();
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
		owner.setExplorerBusy(false);

		// For example, a null result calls returnToServerList, true calls onResponse(data), and
		// false does neither.
		if (success == null) {
			Logger.logError("Reseting to begining");
			owner.returnToServerList();
		} else {
			if (success) {
				owner.onResponse(data);
			}
		}

		data = null;
		owner.setBusyState(false);

	}

	@Override
	protected void onPreExecute() {
		owner.setBusyState(true);
		// The modal's Disconnect button is bound to this task through CancelRequestClickListener.
		owner.progressModal.show("Retrieving info...", "Disconnect", new CancelRequestClickListener(this));
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchData((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		finishConnect((Boolean) result);
	}

}
