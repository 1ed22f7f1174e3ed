package dorlemex.helpers;

import java.text.DateFormat;
import java.util.Date;

/**
 * Formats the dates of details views: the date and the time in the device's locale.
 */
public final class DateFormatter
{
	private DateFormatter()
	{
	}

	public static String format(Date date)
	{
		return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date);
	}
}
