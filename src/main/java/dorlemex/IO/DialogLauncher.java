/*
 * Runnable that builds an item-exists dialog sharing the given queue and listener, then shows it;
 * when quiet is false the keep-both option is hidden before showing.
 */
package dorlemex.IO;

import android.content.Context;

import java.util.concurrent.ArrayBlockingQueue;

class DialogLauncher implements Runnable {

	private final Context context;
	private final ArrayBlockingQueue queue;
	private final ItemInfo listener;
	private final boolean quiet;

	DialogLauncher(Context context, ArrayBlockingQueue queue, ItemInfo listener, boolean quiet) {
		this.context = context;
		this.queue = queue;
		this.listener = listener;
		this.quiet = quiet;
	}

	@Override
	public void run() {
		ItemExistsDialog dialog = new ItemExistsDialog(context, queue, listener);
		if (!quiet)
			dialog.hideKeepBoth();
		dialog.show();
	}
}
