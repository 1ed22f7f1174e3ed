/*
 * Formats times as zero-padded "HH:MM:SS", dropping the hour field when it is zero, and formats
 * the default time zone's offset as "+HH:MM".
 */
package dorlemex.ui;

import java.util.Locale;
import java.util.TimeZone;

public final class TimeFormat
{
	public int hours;

	public int minutes;

	public int seconds;

	@Override
	public String toString()
	{
		return (hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds) : String.format(Locale.US, "%02d:%02d", minutes, seconds));
	}

	/**
	 * For example, 3,725,000 ms gives "01:02:05" and 125,000 ms gives "02:05". Hours wrap at 24,
	 * so 90,000,000 ms gives "01:00:00".
	 */
	public static String formatDuration(long millis)
	{
		final long seconds = millis/1000 % 60;

		final long minutes = (millis/(1000 * 60)) % 60;

		final long hours = (millis/(1000 * 60 * 60)) % 24;

		return (hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds) : String.format(Locale.US, "%02d:%02d", minutes, seconds));
	}

	public static String formatTimezoneOffset()
	{
		// +05:30, -01:00 format
		final long rawOffset = TimeZone.getDefault().getRawOffset();
		final long minutes = (rawOffset/(1000 * 60)) % 60;

		final long hours = (rawOffset/(1000 * 60 * 60)) % 24;

		// For example, 19,800,000 ms gives hours 5 and minutes 30, so "+05:30". A value of
		// -3,600,000 gives hours -1, so "-01:00".
		return (hours >= 0 ? "+" : "-") + String.format(Locale.US, "%02d:%02d", Math.abs(hours), Math.abs(minutes));
	}

}
