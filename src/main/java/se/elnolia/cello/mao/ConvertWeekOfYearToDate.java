/*
 * Turns a week code with a two-digit year into the yyyyMMdd date of that week's Monday. It uses a
 * calendar whose weeks start on Monday and whose week 1 holds at least four days of the new year;
 * both method names run the same conversion.
 */
package se.elnolia.cello.mao;

import java.util.Calendar;
import java.util.GregorianCalendar;

import se.elnolia.cello.support.debug.MessageLog;

public class ConvertWeekOfYearToDate {
	private static final int NUM_DAYS_FIRST_WEEK = 4;

	public static String WeekOfYearToDate(String weekOfYear) {

		return weekOfYearToDate(weekOfYear);

	}

	public static String weekOfYearToDate(String weekOfYear) {
		// Only lengths 4 (YYWW) and 5 (YY, one skipped character, WW) are accepted; anything else
		// returns the placeholder 00000000.
		if (weekOfYear.length() != 5 && weekOfYear.length() != 4) {
			return "00000000";
		}
		GregorianCalendar cal = new GregorianCalendar();
		cal.clear();
		// Weeks start on Monday and the first week of the year must contain
		// at least NUM_DAYS_FIRST_WEEK days.
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		cal.setMinimalDaysInFirstWeek(NUM_DAYS_FIRST_WEEK);
		int week = 0;
		int year = 0;
		try {
			// Two-digit years 70-99 map to 1970-1999, and 00-69 map to 2000-2069.
			if (Integer.parseInt(weekOfYear.substring(0, 2)) >= 70) {
				year = Integer.parseInt("19" + (weekOfYear.substring(0, 2)));
			} else {
				year = Integer.parseInt("20" + (weekOfYear.substring(0, 2)));
			}
			cal.set(Calendar.YEAR, year);

			if (weekOfYear.length() == 5) {
				week = Integer.parseInt(weekOfYear.substring(3, 5));
			} else if (weekOfYear.length() == 4) {
				week = Integer.parseInt(weekOfYear.substring(2, 4));
			}

			// For example, 0501 gives year 2005, week 1; 4 January 2005 is a Tuesday, so that
			// week's Monday is 3 January and the result is 20050103.
			cal.set(Calendar.WEEK_OF_YEAR, week);
			cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		} catch (NumberFormatException e) {
			MessageLog.traceError(ConvertWeekOfYearToDate.class,
					"Wrong format on retreived date: " + weekOfYear, e);
		}
		int month;
		int day;
		month = cal.get(Calendar.MONTH) + 1;
		day = cal.get(Calendar.DAY_OF_MONTH);
		String strYear;
		String strMonth;
		String strDay;
		strYear = Integer.toString(cal.get(Calendar.YEAR));
		strMonth = Integer.toString(month);
		strDay = Integer.toString(day);
		if (month < 10) {
			strMonth = "0" + strMonth;
		}
		if (day < 10) {
			strDay = "0" + strDay;
		}

		return strYear + strMonth + strDay;
	}

}
