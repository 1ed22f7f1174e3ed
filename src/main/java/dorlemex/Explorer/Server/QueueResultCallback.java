/*
 * Turns explore callbacks into a single true or false result in a blocking queue. The result is
 * true only when loading succeeded and opening is allowed, and false otherwise or on refresh.
 */
package dorlemex.Explorer.Server;

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;

class QueueResultCallback implements ExploreCallback {
	final ConnectTask task;

	QueueResultCallback(ConnectTask connectTask, ArrayBlockingQueue result) {
		task = connectTask;
		resultQueue = result;
	}

	private final ArrayBlockingQueue resultQueue;

	@Override
	public void setItems(ArrayList items, boolean success,
			boolean openAllowed) {
		if (success && openAllowed) {
			resultQueue.add(true);
		} else {
			resultQueue.add(false);
		}
	}

	@Override
	public void refresh() {
		resultQueue.add(false);
	}
}
