/*
 * Runnable that calls WifiServerExplorer.searchServer for one server entry and reports the outcome
 * through a blocking queue that another thread can wait on.
 */
package dorlemex.Explorer.Server;

import android.content.Context;

import java.util.concurrent.ArrayBlockingQueue;

class ConnectTask implements Runnable {
    private final Context context;
    private final ServerEntry item;
    private final ArrayBlockingQueue resultQueue;

    ConnectTask(Context context, ServerEntry item, ArrayBlockingQueue resultQueue) {
        this.context = context;
        this.item = item;
        this.resultQueue = resultQueue;
    }

    @Override
    public void run() {
        try {
            WifiServerExplorer.searchServer(this.context, this.item, new QueueResultCallback(this, this.resultQueue));
        } catch (Exception e) {
            e.printStackTrace();
            this.resultQueue.add(false);
        }
    }
}
