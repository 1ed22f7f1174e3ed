package dorlemex.helpers;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Date arithmetic for the prompts that come back after some days.
 */
public final class DateUtils {

	/**
	 * Whole days from start to end; a partial day is dropped, so 28 days and 23 hours give 28.
	 */
	public static long daysBetween(Date start, Date end) {
		return TimeUnit.MILLISECONDS.toDays(end.getTime() - start.getTime());
	}

	private DateUtils() {
	}
}
