/*
 * Receives a thread and throwable through a and saves a crash report with CrashReporter. It picks
 * a user message for out-of-memory, full-database and disk I/O errors and shows that message on a
 * CrashMessageThread.
 */
package dorlemex.helpers;

import android.app.Application;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.text.TextUtils;

import dorlemex.model.CrashReport;

class CrashHandler implements org.acra.nJ {
	private final Application application;
	
	CrashHandler(Application application) {
		this.application = application;
	}
	
	@Override
	public void a(Thread t, Throwable e) {
		final CrashReport report = CrashReporter.saveException(e, CrashReporter.intentAction, application);
		String text = null;
		if(e instanceof OutOfMemoryError) {
			text = "Out of memory, please make some space";
		}
		else if(e instanceof SQLiteFullException) {
			text = "DB is full, please make some space";
		}
		else if(e instanceof SQLiteDiskIOException) {
			text = "DB unavailable, please restart your device to fix";
		}
		// A preload crash replaces any message picked above.
		if(report.isPreloadCrash()) {
			text = "Bug inside Sony Lollipop Update, please report to Sony";
		}

		if(!TextUtils.isEmpty(text)) {
			new CrashMessageThread(this, text).start();
			
			try {
				// When a message was chosen, the calling thread blocks for four seconds so the
				// message thread can run before a returns. An interrupt only ends the wait early.
				Thread.sleep(4000);
			} catch(InterruptedException ie) {
			}
		}
	}
}
