package org.acra;

/**
 * Stand-in part of the nJ hook (see nJ): installed as the default uncaught-exception handler after
 * ACRA.init, it runs the hook and then hands the exception on to the handler it replaced (ACRA's
 * ErrorReporter), so ACRA still records and sends its report.
 */
public final class PreCrashHandler implements Thread.UncaughtExceptionHandler {
	private final nJ hook;
	private final Thread.UncaughtExceptionHandler next;

	PreCrashHandler(nJ hook, Thread.UncaughtExceptionHandler next) {
		this.hook = hook;
		this.next = next;
	}

	public static void register(nJ hook) {
		Thread.setDefaultUncaughtExceptionHandler(
				new PreCrashHandler(hook, Thread.getDefaultUncaughtExceptionHandler()));
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		try {
			hook.a(thread, throwable);
		} finally {
			if (next != null) {
				next.uncaughtException(thread, throwable);
			}
		}
	}
}
