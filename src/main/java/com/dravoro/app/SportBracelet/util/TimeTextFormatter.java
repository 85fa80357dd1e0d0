/*
 * Turns clock times and weekday masks into display text. formatCalendarTime reduces a Calendar to
 * minutes since midnight and passes them to formatMinutes, which fills the am or pm resource
 * pattern with a 12-hour hh:mm. formatRepeatDays joins weekday names for the set bits of a mask.
 */
package com.dravoro.app.SportBracelet.util;

import android.content.Context;
import android.util.SparseIntArray;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimeTextFormatter {

	private static SparseIntArray weekdayResIds;

	static {
		weekdayResIds = new SparseIntArray();
		weekdayResIds.append(Calendar.MONDAY, R.string.monday_statis);
		weekdayResIds.append(Calendar.TUESDAY, R.string.tuesday_statis);
		weekdayResIds.append(Calendar.WEDNESDAY, R.string.wednesday_statis);
		weekdayResIds.append(Calendar.THURSDAY, R.string.thursday_statis);
		weekdayResIds.append(Calendar.FRIDAY, R.string.friday_statis);
		weekdayResIds.append(Calendar.SATURDAY, R.string.saturday_statis);
		weekdayResIds.append(Calendar.SUNDAY, R.string.sunday_statis);
	}

	public static String formatCalendarTime(Context context, Calendar calendar) {
		// For example, 14:30 gives 14 * 60 + 30 = 870.
		long time = calendar.get(Calendar.HOUR_OF_DAY) * 60L + calendar.get(Calendar.MINUTE);
		return formatMinutes(context, time);
	}

	/**
	 * Formats the repeat-day bit mask; 0xFF means every day.
	 */
	public static CharSequence formatRepeatDays(Context context, int day) {
		if (day != 0xFF) {
			// Locale.US starts the week on Sunday, so bit 0 is Sunday and bit 6 is Saturday. A
			// mask of 3 gives the Sunday and Monday names, 0 gives an empty string, and 0x7F lists
			// all seven names rather than the every-day label.
			GregorianCalendar calendar = new GregorianCalendar(Locale.US);
			StringBuilder builder = new StringBuilder();
			calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
			for (int i = 0; i < 7; i++) {
				int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
				if (((day >> i) & 1) != 0) {
					if (builder.length() != 0) {
						builder.append(", ");
					}
					// Weekday names come from the application's resources, while the every-day
					// label comes from the given context.
					builder.append(SBApplication.getInstance().getResources().getString(weekdayResIds.get(dayOfWeek)));
				}
				calendar.add(Calendar.DAY_OF_WEEK, 1);
			}
			return builder.toString();
		}
		return context.getString(R.string.label_every_day);
	}

	public static String formatMinutes(Context context, long minutes) {
		int hour, minute;
		// The cast binds before % and /. 870 gives hour 14 and minute 30, so the pm pattern gets
		// "02:30"; 0 gets the am pattern and "12:00", because hh shows 12 for hour 0.
		minute = (int) minutes % 60;
		hour = (int) minutes / 60;
		String timeStyle = "";
		if (hour >= 12) {
			timeStyle = context.getResources().getString(R.string.alarm_time_style_pm);
		} else {
			timeStyle = context.getResources().getString(R.string.alarm_time_style_am);
		}
		SimpleDateFormat formatter = new SimpleDateFormat("hh:mm", Locale.US);
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		return String.format(timeStyle, formatter.format(calendar.getTime()));
	}
}
