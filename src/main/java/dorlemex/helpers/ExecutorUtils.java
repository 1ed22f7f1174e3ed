package dorlemex.helpers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Executor helpers.
 */
public final class ExecutorUtils {

	/** Stops taking tasks and waits up to 5 s for the queued ones to finish. */
	public static void shutdown(ExecutorService executor) {
		executor.shutdown();
		try {
			executor.awaitTermination(5, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
