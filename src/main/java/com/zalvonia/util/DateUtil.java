/*
 * Static helpers that turn millisecond times into list texts, normalize date strings and count the
 * days between two times. They use the device's default time zone and build a new SimpleDateFormat
 * on each call.
 */
package com.zalvonia.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts for the lists.
 */
public class DateUtil {

	/** "yyyy-MM-dd HH:mm" */
	public static String formatTime(long time) {
		// A new formatter per call means no SimpleDateFormat instance is ever shared between
		// threads.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
	}

	/** "yyyy-MM", the month group of an exhibition */
	public static String formatDate(long time) {
		return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date(time));
	}

	/** The month, 1..12, of the time. */
	public static int getWeekNumber(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		// Calendar.MONTH counts from 0, so January, stored as 0, returns 1.
		return calendar.get(Calendar.MONTH) + 1;
	}

	/** "2016/5/12 09:00" or "2016-05-12 09:00:00" becomes "2016-05-12". */
	public static String normalizeDate(String date) {
		// Keeps the text before the first space or T, then splits it on '-', '/' or '.'. For
		// example, "2016/5/12 09:00" gives [2016, 5, 12], which is formatted as 2016-05-12; the
		// year is copied unchanged.
		String[] parts = date.trim().split("[ T]")[0].split("[-/.]");
		if (parts.length < 3) {
			// Fewer than three parts, such as "2016-05", returns the original input without
			// trimming it.
			return date;
		}
		// Month and day go through Integer.parseInt, so a part that is not a number throws
		// NumberFormatException.
		return String.format(Locale.CHINA, "%s-%02d-%02d", parts[0], Integer.parseInt(parts[1]),
				Integer.parseInt(parts[2]));
	}

	/** Calendar days from start to end, both counted. */
	public static int daysBetween(long start, long end) {
		Calendar from = Calendar.getInstance();
		from.setTimeInMillis(start);
		Calendar to = Calendar.getInstance();
		to.setTimeInMillis(end);
		// Adding the zone and daylight offsets moves each time to local wall-clock milliseconds
		// before dividing by 86400000, the milliseconds in one day, so each time maps to its local
		// day number.
		long fromDay = (start + from.get(Calendar.ZONE_OFFSET) + from.get(Calendar.DST_OFFSET)) / 86400000L;
		long toDay = (end + to.get(Calendar.ZONE_OFFSET) + to.get(Calendar.DST_OFFSET)) / 86400000L;
		// The +1 counts both ends: two times on the same day give 1 and the next day gives 2,
		// while an end before the start gives 0 or less.
		return (int) (toDay - fromDay) + 1;
	}
}
