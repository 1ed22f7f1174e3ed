package dorlemex.helpers;

import java.util.Date;

/**
 * Time values as the PC server sends them.
 */
public final class TimeUtils {
	/** .NET ticks (100 ns since 0001-01-01 UTC) at the Unix epoch. */
	private static final long TICKS_AT_EPOCH = 621355968000000000L;

	public static Date fromTicks(long ticks) {
		return new Date((ticks - TICKS_AT_EPOCH) / 10000L);
	}

	/** Seconds since the Unix epoch. */
	public static Date fromUnixTime(long seconds) {
		return new Date(seconds * 1000L);
	}

	public static Date now() {
		return new Date();
	}
}
