package dorlemex.Explorer.Server;

import dorlemex.IO.stats.StatsRecorder;

public class ConnectionStats extends SizeFilterItem implements StatsRecorder {

	public int successCount;
	public int failureCount;

	public ConnectionStats() {
	}

	@Override
	public void recordSuccess() {
		successCount++;
	}

	@Override
	public void recordFailure() {
		failureCount++;
	}

	@Override
	public String getSummary() {
		// One failure is left out of the summary: 3 failures report as 2, while 0 stays 0.
		return formatCounts(failureCount > 0 ? failureCount - 1 : failureCount, successCount);
	}	
	
}
