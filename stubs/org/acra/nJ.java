package org.acra;

/**
 * Stand-in for a pre-crash hook that the app's ACRA build offered and ACRA 4.5.0 (the served
 * package) lacks: a(Thread, Throwable) runs on an uncaught exception before ACRA handles it.
 * PreCrashHandler registers it in front of ACRA's own uncaught-exception handler.
 */
public interface nJ {
	void a(Thread thread, Throwable throwable);
}
