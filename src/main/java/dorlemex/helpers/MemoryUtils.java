package dorlemex.helpers;

/**
 * Heap figures of this process, in bytes, for crash reports.
 */
public final class MemoryUtils {
	public static long getAvailableMemory() {
		Runtime runtime = Runtime.getRuntime();
		return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
	}

	public static long getTotalMemory() {
		return Runtime.getRuntime().maxMemory();
	}
}
