package dorlemex.helpers;

import android.os.Looper;
import android.widget.Toast;

/**
 * Shows the crash text as a long toast from its own looper thread, since the crashed thread is
 * blocked by CrashHandler meanwhile.
 */
class CrashMessageThread extends Thread {
	final CrashHandler handler;
	private final String text;

	CrashMessageThread(CrashHandler handler, String text) {
		this.handler = handler;
		this.text = text;
		setDaemon(true);
	}

	@Override
	public void run() {
		Looper.prepare();
		Toast.makeText(AppUtils.getAppContext(), text, Toast.LENGTH_LONG).show();
		Looper.loop();
	}
}
