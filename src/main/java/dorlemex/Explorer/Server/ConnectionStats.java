/*
 * Counter in which addFile counts successes and start counts failures. getLabel reports one fewer
 * failure than counted, so three start calls are shown as 2 and zero stays 0.
 */
package dorlemex.Explorer.Server;

import dorlemex.IO.counting.ContentCounter;

public class ConnectionStats extends SizeFilterItem implements ContentCounter {

	public int successCount;
	public int failureCount;

	public ConnectionStats() {
	}

	@Override
	public void addFile() {
		successCount++;
	}

	@Override
	public void start() {
		failureCount++;
	}

	@Override
	public String getLabel() {
		return describeCounts(failureCount > 0 ? failureCount - 1 : failureCount, successCount);
	}	
	
}
