/*
 * Builds one alarm list row in code, as a vertical stack of two texts. setAlarm fills in the
 * formatted alarm time and, only for repeating alarms, the repeat days. It draws the row at half
 * opacity for any status other than 1.
 */
package com.dravoro.app.SportBracelet.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.data.model.AlarmClockRecord;
import com.dravoro.app.SportBracelet.util.TimeTextFormatter;

import java.util.Calendar;

/**
 * One row of the alarm list: the alarm's time, its repeat days, dimmed while it is off.
 */
public class AlarmItem extends LinearLayout {

	private final TextView timeText;
	private final TextView daysText;

	/**
	 * The constructor is private, so rows are made through create.
	 */
	private AlarmItem(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// Gives 10 dp of padding on every side, converted to pixels for this screen.
		int padding = DensityUtil.dip2px(context, 10);
		setPadding(padding, padding, padding, padding);
		timeText = new TextView(context);
		timeText.setTextSize(20);
		addView(timeText);
		daysText = new TextView(context);
		addView(daysText);
	}

	public static AlarmItem create(Context context) {
		return new AlarmItem(context);
	}

	public void setAlarm(AlarmClockRecord alarm) {
		// Uses the device's default Calendar, so the time is shown in the local time zone.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(alarm.getAlarmTime());
		timeText.setText(TimeTextFormatter.formatCalendarTime(getContext(), calendar));
		if (alarm.getIsRepeat()) {
			daysText.setText(TimeTextFormatter.formatRepeatDays(getContext(), alarm.getDayOfWeek()));
			daysText.setVisibility(View.VISIBLE);
		} else {
			// GONE collapses the second line, so a one-time alarm's row is only as tall as its
			// time text.
			daysText.setVisibility(View.GONE);
		}
		// Status 1 is on.
		setAlpha(alarm.getStatus().intValue() == 1 ? 1f : 0.5f);
	}
}
