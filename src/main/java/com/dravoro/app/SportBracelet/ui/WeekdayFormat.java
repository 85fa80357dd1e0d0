/*
 * Formats a date as nothing but a localized weekday name from the app's string resources. format()
 * sets a reused GregorianCalendar to the date, reads DAY_OF_WEEK and looks up the string id in a
 * static SparseIntArray filled for all seven days. Because the calendar is a shared field, one
 * instance should not format on several threads at once. parse() always returns null.
 */
package com.dravoro.app.SportBracelet.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseIntArray;

import com.dravoro.app.SportBracelet.R;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

@SuppressLint("UseSparseArrays") class WeekdayFormat extends DateFormat {
	private static SparseIntArray weekdayNames = new SparseIntArray();
	static {
		// Keys are Calendar day constants, Sunday 1 through Saturday 7, each mapped to a string
		// resource id.
		weekdayNames.append(Calendar.MONDAY, R.string.monday_statis);
		weekdayNames.append(Calendar.TUESDAY, R.string.tuesday_statis);
		weekdayNames.append(Calendar.WEDNESDAY, R.string.wednesday_statis);
		weekdayNames.append(Calendar.THURSDAY, R.string.thursday_statis);
		weekdayNames.append(Calendar.FRIDAY, R.string.friday_statis);
		weekdayNames.append(Calendar.SATURDAY, R.string.saturday_statis);
		weekdayNames.append(Calendar.SUNDAY, R.string.sunday_statis);
	}
	private Context context;
	private Calendar calendar;

	public WeekdayFormat(Context context) {
		// Keeping only the application context keeps the formatter from holding an Activity.
		this.context = context.getApplicationContext();
		this.calendar = new GregorianCalendar();
	}

	@Override
	public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
		calendar.setTime(date);
		int weekday = calendar.get(Calendar.DAY_OF_WEEK);
		int rid = weekdayNames.get(weekday);
		String ret = context.getString(rid);
		return new StringBuffer(ret);
	}

	@Override
	public Date parse(String source, ParsePosition pos) {
		return null;
	}

}
