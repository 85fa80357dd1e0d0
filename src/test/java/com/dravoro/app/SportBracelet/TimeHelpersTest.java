/*
 * Pins three calendar helpers: getToday as today's midnight, setTimeToDaily truncating a Calendar
 * in place, and convertCalendar keeping the instant while moving it to another zone.
 */
package com.dravoro.app.SportBracelet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dravoro.app.SportBracelet.ui.StatisticSwitcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TimeHelpersTest {

	@Test
	public void todayIsMidnightOfTheCurrentDay() {
		Calendar now = SBApplication.getCurrentCalendar();
		Calendar today = SBApplication.getToday();
		assertEquals(now.get(Calendar.YEAR), today.get(Calendar.YEAR));
		assertEquals(now.get(Calendar.DAY_OF_YEAR), today.get(Calendar.DAY_OF_YEAR));
		assertEquals(0, today.get(Calendar.HOUR_OF_DAY));
		assertEquals(0, today.get(Calendar.MINUTE));
		assertEquals(0, today.get(Calendar.SECOND));
		assertEquals(0, today.get(Calendar.MILLISECOND));
		// Today is at or before now; the two are equal only in the very first millisecond of a
		// day.
		assertFalse(today.after(now));
		// Two calls on the same day give equal dates, which the dashboard compares with equals.
		assertEquals(today.getTime(), SBApplication.getToday().getTime());
	}

	@Test
	public void setTimeToDailyKeepsTheDayOfTheLastMillisecond() {
		Calendar late = Calendar.getInstance();
		// The last millisecond of a month's last day, where any rounding up would roll into the
		// next month.
		late.set(2026, Calendar.MARCH, 31, 23, 59, 59);
		late.set(Calendar.MILLISECOND, 999);
		// The passed calendar itself is checked afterwards, so the change is made in place.
		StatisticSwitcher.setTimeToDaily(late);
		Calendar expected = Calendar.getInstance();
		// clear zeroes every field, so expected is exact midnight with none of getInstance's
		// current time left over.
		expected.clear();
		expected.set(2026, Calendar.MARCH, 31);
		assertEquals(expected.getTime(), late.getTime());
	}

	@Test
	public void convertCalendarReadsTheInstantInTheTargetZone() {
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// clear drops the current time, so the instant is exactly 20:30:00.000 UTC.
		utc.clear();
		utc.set(2026, Calendar.JANUARY, 1, 20, 30);
		long instant = utc.getTimeInMillis();
		Calendar shanghai = SBApplication.convertCalendar(TimeZone.getTimeZone("UTC"),
				TimeZone.getTimeZone("Asia/Shanghai"), instant);
		assertEquals(instant, shanghai.getTimeInMillis());
		// 20:30 UTC is 04:30 on the next day in UTC+8.
		assertEquals(4, shanghai.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, shanghai.get(Calendar.MINUTE));
		assertEquals(2, shanghai.get(Calendar.DATE));
	}
}
